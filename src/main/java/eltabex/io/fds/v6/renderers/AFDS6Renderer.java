/*
 * Base for writers that turn one kind of model object into FDS 6 records. A subclass declares its
 * types, marks dependencies and renders a single object. The base loops over a collection and
 * supplies helpers that put boxes, points, colours, ramps and custom properties into a record. The
 * helpers rely on setValue dropping null and false, so optional settings need no checks of their
 * own.
 */
package eltabex.io.fds.v6.renderers;

import java.awt.Color;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.vecmath.Point3d;

import eltabex.domain.AWriteablePyroObject;
import eltabex.domain.Grid;
import eltabex.domain.IPyroObject;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.dependencies.DepSnapshot;
import eltabex.domain.ramp.Ramp;
import eltabex.io.fds.FDSArray;
import eltabex.io.fds.FDSRenderRecord;
import eltabex.io.fds.IFDSRecordRenderer;

import thunderheadeng.geometry.AABox;

/** Writes the FDS 6 records of one kind of object. */
public abstract class AFDS6Renderer {
	/** Adds the object types this renderer writes. */
	public abstract void getPyroTypes(Set<Class<? extends IPyroObject>> ret);
	public abstract boolean markDependency(DepSnapshot deps, IPyroObject obj, boolean first);
	public abstract boolean render(IFDSRecordRenderer out, IPyroObject obj);

	/**
	 * Renders every object even after a failure; the result is true only if each single render
	 * returned true.
	 */
	public boolean render(IFDSRecordRenderer out, Collection<? extends IPyroObject> objs) {
		boolean all = true;
		for (IPyroObject obj : objs)
			all &= render(out, obj);
		return all;
	}

	protected static void renderAABox(FDSRenderRecord r, String key, AABox b) {
		// FDS XB order is min then max per axis. Example: a 0-1 by 0-1 square at z=2 gives
		// XB=0.0,1.0,0.0,1.0,2.0,2.0.
		r.setValue(key, new FDSArray(new Double[] {b.getMinX(), b.getMaxX(), b.getMinY(), b.getMaxY(), b.getMinZ(), b.getMaxZ()}));
	}

	/** The colour when it is set and not the surface's own, else null. */
	protected static Color resolveSurfaceColor(Color c, Surface surf) {
		return c == null || c.equals(surf.getColor()) ? null : c;
	}

	protected static void renderColor(FDSRenderRecord r, boolean visible, Color c, String rgbKey, String colorKey, String transpKey) {
		// Hiding wins over colour: an invisible object gets only colorKey='INVISIBLE', and c is
		// ignored.
		if (!visible) {
			r.setValue(colorKey, "INVISIBLE");
		} else if (c != null) {
			r.setValue(rgbKey, new FDSArray(new Integer[] {c.getRed(), c.getGreen(), c.getBlue()}));
			// Opaque colours write no transparency; alpha 51 gives 51/255.0 = 0.2.
			if (c.getAlpha() < 255)
				r.setValue(transpKey, c.getAlpha() / 255.0);
		}
	}

	protected static void renderTextureOrigin(FDSRenderRecord r, String key, IPyroObject obj, Point3d origin) {
		if (origin != null)
			renderLoc(r, key, origin, false);
	}

	protected static void renderEvac(FDSRenderRecord r, String evacKey, String meshKey, Grid evac) {
		if (evac != null) {
			// Writes the flag as .TRUE. and the grid's name under meshKey together; with no grid,
			// neither is written.
			r.setValue(evacKey, true);
			r.setValue(meshKey, evac.getName());
		}
	}

	protected static void renderLoc(FDSRenderRecord r, String key, Point3d p, boolean always) {
		r.setValue(key, new FDSArray(new Double[] {p.x, p.y, p.z}), always);
	}

	protected static void renderCustomFDSProps(FDSRenderRecord r, AWriteablePyroObject obj) {
		// Custom properties come after the keys already set. A key that is already set is
		// overwritten in its earlier position. Null or false values are dropped.
		for (Map.Entry<String, Object> e : obj.getCustomFDSProps().entrySet())
			r.setValue(e.getKey(), e.getValue());
	}

	/**
	 * Sets key to the ramp's ID and adds the ramp to ramps; without an id the ramp is named
	 * <owner>_<key>, made unique.
	 */
	protected static void renderTimeFunc(FDSRenderRecord r, FDSNameMap names, Map<String, Ramp> ramps, String owner, Ramp func, String key, String id) {
		if (func == null)
			return;
		// Example: owner Supply and key PRESSURE_RAMP give Supply_PRESSURE_RAMP, made unique
		// against the names this map has already handed out.
		String name = id != null ? id : names.uniqueName(owner + "_" + key);
		r.setValue(key, name);
		// A ramp put under a name that is already present replaces the earlier ramp.
		ramps.put(name, func);
	}
}
