/*
 * Owns all parts of one model, each created once with the model and returned by its getter: the
 * geometry tree, surfaces, meshes, materials, views, reactions, species, devices, floors, output
 * settings and many plain object lists. The geometry root group is built with the model's Events
 * object, so adds and removes under it, and setter changes on objects inside it, are reported
 * there. pauseUpdates and resumeUpdates forward to that same object. The other lists are plain
 * ArrayLists and report nothing themselves.
 */
package eltabex;

import eltabex.domain.AWriteablePyroObject;
import eltabex.domain.Device;
import eltabex.domain.ExSpecList;
import eltabex.domain.FloorManager;
import eltabex.domain.GridList;
import eltabex.domain.Hierarchy;
import eltabex.domain.IPyroObject;
import eltabex.domain.SimParams;
import eltabex.domain.appearance.MaterialDB;
import eltabex.domain.boundcond.surf.PredefSurf;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.boundcond.surf.SurfaceDB;
import eltabex.domain.geom.ModelComposite;
import eltabex.domain.reaction.ReactionList;
import eltabex.domain.view.ViewList;

import thunderheadeng.util.Events;

/** The model: every list of objects, and the events that report changes to it. */
public class PyroMod {
	/**
	 * Must come first: the root group below is built with it, and field initializers run top to
	 * bottom, so a later declaration would pass null.
	 */
	private final Events d_events = new Events();
	/**
	 * Root of the geometry tree; its direct children report through d_events, and objects in
	 * nested groups report through their parents.
	 */
	private final ModelComposite d_obstructions = new ModelComposite(d_events);
	/**
	 * Must stay above d_simParams, whose initializer calls getDefaultSurface; declared later, this
	 * field would still be null there and throw NullPointerException.
	 */
	private final SurfaceDB d_surfaceMgr = new SurfaceDB();
	/**
	 * Misc starts with the predefined INERT surface as its default.
	 */
	private final SimParams d_simParams = new SimParams(getDefaultSurface());
	/**
	 * Meshes in insertion order; ExportExample adds MESH1 then MESH2.
	 */
	private final GridList d_gridManager = new GridList();
	private final MaterialDB d_materialMgr = new MaterialDB();
	private final ViewList d_views = new ViewList();
	private final ReactionList d_reactions = new ReactionList();
	private final ExSpecList d_exSpecList = new ExSpecList();
	private final Hierarchy<Device> d_devices = new Hierarchy<>();
	private final FloorManager d_floors = new FloorManager();
	/**
	 * Anonymous subclasses because AWriteablePyroObject is abstract; the two differ only by name.
	 */
	private final AWriteablePyroObject d_boundaryOutput = new AWriteablePyroObject("BNDF") {};
	private final AWriteablePyroObject d_plot3d = new AWriteablePyroObject("PL3D") {};
	/**
	 * False unless set.
	 */
	private boolean d_fdsEvacEnabled;
	/**
	 * These lists start empty and accept any IPyroObject.
	 */
	private final Hierarchy<IPyroObject> d_bridges = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_zoneMgr = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_hvacList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_isofList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_profList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_slcfList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_slcf3dList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_msrStatMgr = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_persList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_exitList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_evacList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_entrList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_evhoList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_doorList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_corrList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_evssList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_partList = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_heatLinkModels = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_smokeLinkModels = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_sprinklerLinkModels = new Hierarchy<>();
	private final Hierarchy<IPyroObject> d_sprayModels = new Hierarchy<>();

	public Events getEvents() { return d_events; }
	public void pauseUpdates() { d_events.pause(); }
	public void resumeUpdates() { d_events.resume(); }

	/**
	 * The root group; objects added here are reported as added and take it as their parent.
	 */
	public ModelComposite getObstructions() { return d_obstructions; }
	public SurfaceDB getSurfaceMgr() { return d_surfaceMgr; }
	/**
	 * Looks INERT up by name on every call, and returns null if no surface of that name remains in
	 * the list.
	 */
	public Surface getDefaultSurface() { return d_surfaceMgr.get(PredefSurf.INERT); }
	/**
	 * Misc keeps the INERT object taken at construction, so replacing INERT in the surface list
	 * later does not change it.
	 */
	public SimParams getSimParams() { return d_simParams; }
	public GridList getGridManager() { return d_gridManager; }
	public MaterialDB getMaterialMgr() { return d_materialMgr; }
	public ViewList getViews() { return d_views; }
	public ReactionList getReactions() { return d_reactions; }
	public ExSpecList getExSpecList() { return d_exSpecList; }
	public Hierarchy<Device> getDevices() { return d_devices; }
	public FloorManager getFloors() { return d_floors; }
	public AWriteablePyroObject getBoundaryOutput() { return d_boundaryOutput; }
	public AWriteablePyroObject getPlot3d() { return d_plot3d; }
	public boolean getFdsEvacEnabled() { return d_fdsEvacEnabled; }
	public void setFdsEvacEnabled(boolean enabled) { d_fdsEvacEnabled = enabled; }
	public Hierarchy<IPyroObject> getBridges() { return d_bridges; }
	public Hierarchy<IPyroObject> getZoneMgr() { return d_zoneMgr; }
	public Hierarchy<IPyroObject> getHvacList() { return d_hvacList; }
	public Hierarchy<IPyroObject> getIsofList() { return d_isofList; }
	public Hierarchy<IPyroObject> getProfList() { return d_profList; }
	public Hierarchy<IPyroObject> getSlcfList() { return d_slcfList; }
	public Hierarchy<IPyroObject> getSlcf3dList() { return d_slcf3dList; }
	public Hierarchy<IPyroObject> getMsrStatMgr() { return d_msrStatMgr; }
	public Hierarchy<IPyroObject> getPersList() { return d_persList; }
	public Hierarchy<IPyroObject> getExitList() { return d_exitList; }
	public Hierarchy<IPyroObject> getEvacList() { return d_evacList; }
	public Hierarchy<IPyroObject> getEntrList() { return d_entrList; }
	public Hierarchy<IPyroObject> getEvhoList() { return d_evhoList; }
	public Hierarchy<IPyroObject> getDoorList() { return d_doorList; }
	public Hierarchy<IPyroObject> getCorrList() { return d_corrList; }
	public Hierarchy<IPyroObject> getEvssList() { return d_evssList; }
	public Hierarchy<IPyroObject> getPartList() { return d_partList; }
	public Hierarchy<IPyroObject> getHeatLinkModels() { return d_heatLinkModels; }
	public Hierarchy<IPyroObject> getSmokeLinkModels() { return d_smokeLinkModels; }
	public Hierarchy<IPyroObject> getSprinklerLinkModels() { return d_sprinklerLinkModels; }
	public Hierarchy<IPyroObject> getSprayModels() { return d_sprayModels; }
}
