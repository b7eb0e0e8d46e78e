/*
 * Gathers the model objects that go into an FDS input file and writes the side files that go with
 * it. collectPyroObjects builds an ordered, identity-deduplicated set of model objects. renderFile
 * and renderObjects pair that set with a DepSnapshot of what those objects depend on, then pass
 * both to the abstract per-version methods that subclasses implement. Static helpers write the
 * companion files (GE1, geometry, INI, views, floors and texture images) into the output
 * directory, and Filenames derives all their names from the FDS file name.
 */
package eltabex.io.fds;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.vecmath.Point3d;

import eltabex.PyroMod;
import eltabex.PyroPrefs;
import eltabex.domain.AWriteablePyroObject;
import eltabex.domain.FloorManager;
import eltabex.domain.Grid;
import eltabex.domain.GridList;
import eltabex.domain.GridMergeUtil;
import eltabex.domain.Hierarchy;
import eltabex.domain.IPyroObject;
import eltabex.domain.appearance.Material;
import eltabex.domain.appearance.MaterialDB;
import eltabex.domain.boundcond.surf.PredefSurf;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.dependencies.DepSnapshot;
import eltabex.domain.geom.ISurfObj;
import eltabex.domain.geom.Vent;
import eltabex.domain.hvac.HvacLeak;
import eltabex.domain.rasterization.FDSRasterization;
import eltabex.domain.reaction.Reaction;
import eltabex.domain.view.ViewList;
import eltabex.geom.IPyroDisplayProps;
import eltabex.gui.actions.ExportPyroFloorsAction;
import eltabex.gui.actions.ExportPyroViewsAction;
import eltabex.io.GE1File;
import eltabex.mv.displays.ClippingManager;
import eltabex.mv.displays.GridDisplay;
import eltabex.util.Util;

import thunderheadeng.cad.out.TeciGeomWriter;
import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.image.IImage;
import thunderheadeng.image.Image;
import thunderheadeng.io.FileSystem;
import thunderheadeng.io.streamsrc.IStreamSrc;
import thunderheadeng.scene3d.geom.DisplayGeom;
import thunderheadeng.scene3d.geom.IPrimProps;
import thunderheadeng.scene3d.geom.MatChannel;
import thunderheadeng.scene3d.geom.Texture;
import thunderheadeng.util.Filters;
import thunderheadeng.util.LinkedIdentityHashMap;
import thunderheadeng.util.LinkedIdentityHashSet;
import thunderheadeng.util.theUtil;

public abstract class FDSRenderer
{
	/**
	 * The model that every collection and render call reads from; it is set once by the
	 * constructor.
	 */
	private final PyroMod d_model;
	
	/**
	 * The LinkedIdentityHashSet keeps first-insertion order and drops repeats of the same
	 * instance, so this sequence fixes the order of records. Simulation parameters come first,
	 * then grids and geometry, then zones, species, outputs and views, then evacuation lists only
	 * when FDS evac is enabled, and force-written objects last.
	 */
	public Collection<IPyroObject> collectPyroObjects()
	{
		Collection<IPyroObject> out = new LinkedIdentityHashSet<>();
		out.add(d_model.getSimParams());
		
		//Non-ID things
		out.addAll(d_model.getObstructions().flatten());
		out.addAll(d_model.getGridManager().flatten());
		out.addAll(d_model.getBridges().flatten());
		
		
		//PSO things
		out.addAll(Util.sort(d_model.getZoneMgr()));
		out.addAll(Util.sort(d_model.getExSpecList().getInitialFractions()));
		Reaction activeReaction = d_model.getReactions().getActiveReaction();
		// A force-written active reaction is skipped here so that it is placed later, together
		// with the other force-written objects.
		if (activeReaction != null && !activeReaction.isForceWrite())
			out.add(activeReaction);
		out.addAll(d_model.getHvacList().flatten(HvacLeak.class));
		out.addAll(d_model.getDevices().flatten());
		out.add(d_model.getBoundaryOutput());
		out.add(d_model.getPlot3d());
		out.addAll(d_model.getIsofList().flatten());
		out.addAll(d_model.getProfList().flatten());
		out.addAll(d_model.getSlcfList().flatten());
		out.addAll(d_model.getSlcf3dList().flatten());
		out.addAll(d_model.getMsrStatMgr().flatten());
		out.addAll(d_model.getViews().flatten());
		
		if (d_model.getFdsEvacEnabled())
		{
			out.addAll(d_model.getPersList().flatten());
			out.addAll(d_model.getExitList().flatten());
			out.addAll(d_model.getEvacList().flatten());
			out.addAll(d_model.getEntrList().flatten());
			out.addAll(d_model.getEvhoList().flatten());
			out.addAll(d_model.getDoorList().flatten());
			out.addAll(d_model.getCorrList().flatten());
			out.addAll(d_model.getEvssList().flatten());
		}
		
		out.addAll(collectForceToWriteObjs());
		
		return theUtil.filter(out, new FDSEnabledFilter());
	}
	
	/**
	 * From each library, takes only AWriteablePyroObject instances whose force-write flag is set.
	 * The ArrayList may hold an object already collected, but the identity set in
	 * collectPyroObjects removes that repeat.
	 */
	private Collection<IPyroObject> collectForceToWriteObjs()
	{
		Collection<IPyroObject> out = new ArrayList<>();
		Predicate<IPyroObject> pred = o->o instanceof AWriteablePyroObject && ((AWriteablePyroObject)o).isForceWrite();
		
		out.addAll(d_model.getExSpecList().flatten(pred));
		out.addAll(d_model.getReactions().flatten(pred));
		out.addAll(d_model.getSurfaceMgr().flatten(pred));
		out.addAll(d_model.getMaterialMgr().flatten(pred));
		out.addAll(d_model.getPartList().flatten(pred));
		out.addAll(d_model.getHeatLinkModels().flatten(pred));
		out.addAll(d_model.getSmokeLinkModels().flatten(pred));
		out.addAll(d_model.getSprinklerLinkModels().flatten(pred));
		out.addAll(d_model.getSprayModels().flatten(pred));
		out.addAll(d_model.getHvacList().flatten(pred));
		
		return out;
	}
	
	/**
	 * Subclass hook that emits records for objs through the renderer; deps holds the objects they
	 * depend on, and decImgFiles maps texture images to their written file names.
	 */
	public abstract void renderObjects(IFDSRecordRenderer renderer, Collection<? extends IPyroObject> objs, DepSnapshot deps, Map<IImage, String> decImgFiles);
	protected abstract void renderFileForVersion(File fdsFile, FDSRenderProps renderProps, Collection<? extends IPyroObject> objs, DepSnapshot deps) throws IOException;
	
	protected FDSRenderer(PyroMod model)
	{
		d_model = model;
	}
	
	protected PyroMod getModel() { return d_model; }
	
	/**
	 * Renders the whole model by collecting the objects first and then taking their dependency
	 * snapshot.
	 */
	public void renderFile(File fdsFile, FDSRenderProps renderProps) throws IOException
	{
		renderFile(fdsFile, renderProps, collectPyroObjects());
	}
	
	public void renderFile(File fdsFile, FDSRenderProps renderProps, Collection<? extends IPyroObject> objs) throws IOException
	{
		renderFileForVersion(fdsFile, renderProps, objs, collectDependedOns(objs));
	}
	
	public void renderAllObjects(IFDSRecordRenderer recRenderer, Map<IImage, String> decimatedImgFiles)
	{
		renderObjects(recRenderer, collectPyroObjects(), decimatedImgFiles);
	}

	public void renderObjects(IFDSRecordRenderer recRenderer, Collection<? extends IPyroObject> objs, Map<IImage, String> decimatedImgFiles)
	{
		renderObjects(recRenderer, objs, collectDependedOns(objs), decimatedImgFiles);
	}
	
	/**
	 * Takes one snapshot per object in iteration order; an empty collection yields an empty
	 * DepSnapshot.
	 */
	public static DepSnapshot collectDependedOns(Collection<? extends IPyroObject> objs)
	{
		DepSnapshot deps = new DepSnapshot();
		for (IPyroObject obj : objs)
			deps.takeSnapshot(obj);
		return deps;
	}
	
	
	protected static boolean writeGE1(File outDir, String ge1Filename, PyroMod model, Map<IImage, String> decimatedImgFiles) throws IOException
	{
		return GE1File.writeFile(new File(outDir, ge1Filename).getAbsolutePath(), model, decimatedImgFiles);
	}
	
	/**
	 * Builds display geometry for the mesh boundary faces and for the enabled, visible surface
	 * objects, then writes it with the writer's tolerances.
	 */
	protected static boolean writeGeom(File outDir, String geomFilename, PyroMod model) throws IOException
	{
		File outFile = new File(outDir, geomFilename);
		
		// disp geoms
		Collection<DisplayGeom> geoms = new ArrayList<>();
		
		// accepts any surface except the mirror, open and periodic boundary conditions
		Predicate<Surface> isSpecialBC = Filters.reject(new Surface[] {
			model.getSurfaceMgr().get(PredefSurf.MIRROR),
			model.getSurfaceMgr().get(PredefSurf.OPEN),
			model.getSurfaceMgr().get(PredefSurf.PERIODIC) } );
		

		// write mesh boundary surfaces unless the default surface is a special boundary condition
		{
			Surface surfBC = model.getSimParams().getMisc().getSurfDefault();
			
			// The predicate is true only when the default surface is none of mirror, open or
			// periodic; boundary faces are built only in that case.
			if (isSpecialBC.test(surfBC)) {
				GridList gl = model.getGridManager();
				Collection<Vent> vents = model.getObstructions().flatten(Vent.class);
				
				// Only enabled grids are merged, together with all vents, which gives the boundary
				// faces for each grid; grids that are not visible are skipped afterwards.
				for (Map.Entry<Grid, GridMergeUtil.BoundaryInfo> entry : GridMergeUtil.mergeGrids(gl.flatten(new EnabledFilter()), vents).faces.entrySet()) {
					Grid grid = entry.getKey();
					if (grid.isVisible()) {
						Point3d center = grid.getBounds().getCenter();
						for (Face f : entry.getValue().faces) {
							// A face whose plane gives the mesh center a negative dot product is
							// flipped, so all faces of a mesh share one orientation relative to
							// the center.
							if (f.plane.dot(center) < 0) f.flipOrient();
						}
						
						IGeomNode nmtBoundary = GridDisplay.generateDisplayData(entry.getValue().faces, Collections.emptyList(), surfBC).getGeom();
						// The surface is passed as the appearance source only when it has a
						// material; otherwise only its color is used.
						IPrimProps.Face gp = new IPrimProps.Face(surfBC.getColor(),
							surfBC.getAppearance() == null ? null : surfBC,
							2);
						DisplayGeom dgb = new DisplayGeom(nmtBoundary, gp);
						
						geoms.add(dgb);
					}
				}
			}
		}

		// write other surface objects
		Collection<ISurfObj> surfObjs = model.getObstructions().flatten(ISurfObj.class);
		
		// Fixed properties for export: holes are cut, curves and faces use a 0.1 tolerance, and no
		// clipping manager or rasterizer is supplied, so the current view's clipping does not
		// apply.
		IPyroDisplayProps props = new IPyroDisplayProps()
		{
			@Override
			public boolean getCutHoles() { return true; }
			@Override
			public double getCurveError() { return 0.1; }
			@Override
			public double getFaceError() { return 0.1; }
			@Override
			public ClippingManager getClippingManager() { return null; }
			@Override
			public FDSRasterization getRasterizer() { return null; }
		};
		
		List<ISurfObj> surfObjsToRender = new ArrayList<>();
		for (ISurfObj obj : surfObjs) {
			// Non-vent surface objects need only be enabled and visible. Vents are added only when
			// their surface is not mirror, open or periodic.
			if (obj.isEnabled() && obj.isVisible()
					&& (!(obj instanceof Vent) || isSpecialBC.test(((Vent) obj).getSurface()))) {
				geoms.add(obj.getDisplayGeom(props));
			}
		}
		
		
		// write
		double edge = PyroPrefs.getDouble(PyroPrefs.DISPLAY_EDGE_ERROR);
		double surf = PyroPrefs.getDouble(PyroPrefs.DISPLAY_FACE_ERROR);
		
		// The writer's edge and face tolerances come from display preferences, separate from the
		// 0.1 used to build each object's geometry; the writer's result is returned.
		return TeciGeomWriter.writeVis(outFile, new TeciGeomWriter.Options(edge, surf), geoms, surfObjsToRender);
	}
	
	/**
	 * Merges the bounds of every Grid among objs into one box for INIWriter. It also passes the
	 * GE1 preference and the inverse of the write-views preference. Try-with-resources closes the
	 * stream even if writing throws.
	 */
	protected static void write(File outDir, String iniFilename, boolean fullOutput, Collection<? extends IPyroObject> objs) throws IOException
	{
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(outDir, iniFilename)))) {
			AABox mergedGridBounds = new AABox();
			for (Grid grid : Hierarchy.flatten(objs, Grid.class)) {
				mergedGridBounds.add(grid.getBounds());
			}
			
			new INIWriter(mergedGridBounds).write(
					out,
					fullOutput,
					PyroPrefs.getBoolean(PyroPrefs.SMVPREF_USEGE1),
					!PyroPrefs.getBoolean(PyroPrefs.SMVPREF_WRITEVIEWS),
					objs);
		}
	}
	
	/**
	 * An IOException is caught and only reported on standard output, so a failed views file does
	 * not stop the export and the caller is not told.
	 */
	protected static void writeViews(File outDir, String viewsFilename, ViewList views)
	{
		try
		{
			ExportPyroViewsAction.writeViewsFile(new File(outDir, viewsFilename), views);
		}
		catch (IOException e)
		{
			System.out.println(String.format("Could not write file: %s", viewsFilename));
		}
	}
	
	/**
	 * As with views, a failed floors file is only reported on standard output and the export goes
	 * on.
	 */
	protected static void writeFloors(File outDir, String floorsFilename, FloorManager floors)
	{
		try
		{
			ExportPyroFloorsAction.writeFloorsFile(new File(outDir, floorsFilename), floors);
		}
		catch (IOException e)
		{
			System.out.println(String.format("Could not write file: %s", floorsFilename));
		}
	}
	
	/**
	 * Works in two passes. First it collects each distinct diffuse texture image of the Surface
	 * objects as a key with a null value, in identity and insertion order. Then it writes each
	 * image and stores the file name that was actually used.
	 */
	protected static Map<IImage, String> copyImages(MaterialDB materialMgr, File outDir, Collection<? extends IPyroObject> objs)
	{
		Map<IImage, String> decimatedImgFiles = new LinkedIdentityHashMap<>();
		
		// collect the diffuse texture images of the surfaces
		for (Surface surf : theUtil.filter(objs, Surface.class))
		{
			Material mat = surf.getAppearance();
			if (mat != null)
			{
				Texture tex = mat.getAttributes().getTexture(MatChannel.DIFFUSE);
				if (tex != null)
					decimatedImgFiles.put(tex.image, null);
			}
		}
		
		// write images
		for (Map.Entry<IImage, String> entry : decimatedImgFiles.entrySet())
		{
			IImage img = entry.getKey();
			// The image's own filename is passed as the original path, which also seeds the hash
			// in an alternate name.
			entry.setValue(writeImage(outDir, img.getFilename(), img));
		}
		
		return decimatedImgFiles;
	}
	
	/**
	 * The output name is the base name of the image's filename. If no file exists there, the image
	 * is saved under that name. If an equal image already exists, nothing is written and the base
	 * name is still returned. If the existing file differs or cannot be loaded, the image is saved
	 * under an alternate name.
	 */
	protected static String writeImage(File outDir, final String originalImagePath, final IImage img)
	{
		String filenameOnly = new File(img.getFilename()).getName();
		File imgFile = new File(outDir, filenameOnly);
		String outputFilename = filenameOnly;
		final int writeFormat = 1;
		
		if (!imgFile.exists())
		{
			System.out.printf("Saving image %s...", outputFilename);
			img.save(imgFile.getAbsolutePath(), writeFormat);
			System.out.println("Done");
		}
		else if (getWriteAlternateImage(img, imgFile))
		{
			// a different image with the same name already exists:
			// append unique value based on full path filename hash, and image dimensions
			final int h = originalImagePath.hashCode();
			final int width = img.getWidth();
			final int height = img.getHeight();
			// The hash can be negative, so an image 256 by 128 whose path hashes to -12345 becomes
			// "-12345-256x128.png". The .png extension is used whatever the original extension
			// was.
			outputFilename = String.format("%d-%dx%d.png", h, width, height);
			File altImgFile = new File(outDir, outputFilename);
			
			System.out.printf("A file called \"%s\" already exists! Using alternate name \"%s\"%n", filenameOnly, outputFilename);
			img.save(altImgFile.getPath(), writeFormat);
		}
		
		return outputFilename;
	}
	
	private static boolean getWriteAlternateImage(IImage img, File imgFile)
	{
		String path = imgFile.getPath();
		// The existing file is loaded through the shared FileSystem stream source and compared
		// with the hashable form of the new image.
		IStreamSrc streamSrc = FileSystem.INSTANCE.getStreamSrc(path, 3);
		
		try
		{
			Image existingImg = Image.load(path, streamSrc);
			
			// write under an alternate name only if the existing image differs
			if (!img.makeHashable().equals(existingImg))
				return true;
			
			System.out.printf("Image \"%s\" already exists and is equal. Write skipped.%n", imgFile.getName());
			return false;
		}
		catch (IOException e)
		{
			// The stack trace is printed, and a load failure counts as "different".
			e.printStackTrace();
			// Do alternate write if loading the existing image throws
			return true;
		}
	}

	/**
	 * Turns a title or path into a CHID: it returns null for null, trims the text, keeps the last
	 * path element, cuts the final extension, turns the remaining dots and spaces into
	 * underscores, and truncates to the limit. For example, "  my fire.v2.fds " becomes "my
	 * fire.v2", then "my_fire_v2". A name without a dot is kept whole, and ".fds" yields an empty
	 * string.
	 */
	public static String getProperCHID(String title, final int smokeviewLimit)
	{
		if (title == null)
			return null;
		
		// remove path info if there is any
		// gets the last part of the path from the system
		title = title.trim();
		String chid = new File(title).getName();
			
		// remove the text after the last dot
		for (int i = chid.length(); --i >= 0;) {
			if (chid.charAt(i) == '.') {
				chid = chid.substring(0, i);
				break;
			}
		}
			
		chid = chid.replace('.', '_');
		chid = chid.replace(' ', '_');
		if (chid.length() > smokeviewLimit)
			chid = chid.substring(0, smokeviewLimit);
			
		return chid;
	}

	/**
	 * Only trims and truncates to the limit; unlike the CHID, no characters are replaced. Null
	 * gives null.
	 */
	public static String getProperTitle(String title, final int fdsTitleLimit)
	{
		if (title == null)
			return null;
		
		title = title.trim();
		if (title.length() > fdsTitleLimit)
			title = title.substring(0, fdsTitleLimit);
			
		return title;
	}
	
	/**
	 * Every companion name is built from a CHID limited to 30 characters, so "my fire.fds" gives
	 * "my_fire.ge1", "my_fire.ini" and so on. fds keeps the original name unchanged, and dir is
	 * null when the file has no parent.
	 */
	public static class Filenames
	{
		public final File dir;
		public final String chid;
		public final String fds;
		public final String ge1;
		public final String geom;
		public final String ini;
		public final String views;
		public final String floors;

		public Filenames(File fdsFile) {
			String fdsFilenameRel = fdsFile.getName();
			this.fds = fdsFilenameRel;
			this.dir = fdsFile.getParentFile();
			this.chid = FDSRenderer.getProperCHID(fdsFilenameRel, 30);
			this.ge1 = this.chid + ".ge1";
			this.geom = this.chid + ".pyrogeom";
			this.ini = this.chid + ".ini";
			this.views = this.chid + ".views";
			this.floors = this.chid + ".pyrofloors";
		}
	}
}
