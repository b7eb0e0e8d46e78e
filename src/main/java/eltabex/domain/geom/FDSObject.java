package eltabex.domain.geom;

import java.awt.Color;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.function.BiConsumer;

import eltabex.domain.AWriteablePyroObject;
import eltabex.domain.IPyroObject;
import eltabex.domain.boundcond.surf.Surface;

import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.scene3d.geom.DisplayGeom;
import thunderheadeng.scene3d.geom.IPrimProps;
import thunderheadeng.util.Events;

/**
 * A geometric object of the model, inside a group. Its setters report a change on the model's
 * events while it is in the model.
 */
public abstract class FDSObject extends AWriteablePyroObject {
	/**
	 * Set only by ModelComposite add and remove; null while the object is in no group.
	 */
	ModelComposite d_parent;
	private final Surface[] d_surfs;
	/**
	 * A null first colour means draw with the first surface's colour. The array must keep at least
	 * one element.
	 */
	private Color[] d_colors = {null};
	private boolean d_visible = true;
	private final BitSet d_options = new BitSet();

	protected FDSObject(String name, Surface... surfs) {
		super(name);
		// toDisplayGeom reads the first surface, so a drawable object needs at least one.
		d_surfs = surfs;
	}

	public ModelComposite getParent() { return d_parent; }
	public Surface[] getSurfaces() { return d_surfs; }
	public Color[] getColors() { return d_colors; }
	public boolean isVisible() { return d_visible; }
	/** Option 1 is the outline. */
	public boolean getOptions(int option) { return d_options.get(option); }

	public void setColors(Color... colors) {
		d_colors = colors;
		// Reported after the field changes, so observers see the new value; the other setters work
		// the same way.
		report(Events::changed, this);
	}

	public void setVisible(boolean visible) {
		d_visible = visible;
		report(Events::changed, this);
	}

	public void setOptions(int option, boolean on) {
		d_options.set(option, on);
		report(Events::changed, this);
	}

	@Override
	public Collection<? extends IPyroObject> getDependencies() {
		// A fixed-size view over the surfaces array, not a copy.
		return Arrays.asList(d_surfs);
	}

	/** The events of the model this object is in, or null. */
	protected Events getEvents() {
		// Walks up through the parents until it reaches a group that holds events.
		return d_parent == null ? null : d_parent.getEvents();
	}

	/** Reports obj, as kind, to the events of the model this object is in, if any. */
	void report(BiConsumer<Events, Object> kind, Object obj) {
		Events events = getEvents();
		// Objects outside any model report nothing, so the setters also work on detached objects.
		if (events != null)
			kind.accept(events, obj);
	}

	/** The geometry drawn in its own colour, else its first surface's. */
	protected DisplayGeom toDisplayGeom(IGeomNode geom) {
		Color c = d_colors[0] != null ? d_colors[0] : d_surfs[0].getColor();
		return new DisplayGeom(geom, new IPrimProps.Face(c, d_surfs[0].getAppearance(), 2));
	}
}
