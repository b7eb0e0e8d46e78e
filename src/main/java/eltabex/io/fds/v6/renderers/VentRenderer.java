/*
 * Writes each Vent as an FDS 6 VENT record. The batch render first loads the raster grids from the
 * output properties into a spatial tree, then hands only the Vents to the inherited batch render.
 * markDependency gives each vent a unique generated ID in the shared vent-name map, and the
 * per-object render prefers that ID over the raw name. Before its bounding box is written as XB,
 * each vent's rectangle is moved onto the boundary plane of the grid it overlaps most. Ramps
 * gathered while building the record are written after it.
 */
package eltabex.io.fds.v6.renderers;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.vecmath.Vector3d;

import eltabex.Intl;
import eltabex.domain.Grid;
import eltabex.domain.IPyroObject;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.dependencies.DepSnapshot;
import eltabex.domain.geom.Vent;
import eltabex.domain.ramp.Ramp;
import eltabex.geom.Geometry;
import eltabex.io.fds.FDSArray;
import eltabex.io.fds.FDSRenderRecord;
import eltabex.io.fds.IFDSRecordRenderer;
import eltabex.io.fds.v6.FDS6Const;
import eltabex.io.fds.v6.common.GeomUtil;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.AABoxTest;
import thunderheadeng.geometry.RTree;
import thunderheadeng.geometry.objs.AARectangle;
import thunderheadeng.units.UnitPoint3D;
import thunderheadeng.util.NameGenerator;
import thunderheadeng.util.theUtil;

public class VentRenderer extends AFDS6Renderer {
	public VentRenderer(PinConnectionRenderer pinConns, FDSNameMap nameMap, ExSpecRenderer specRend, Map<Vent, String> ventNames) {
		d_pinConns = pinConns;
		d_nameMap = nameMap;
		d_specRend = specRend;
		d_ventNames = ventNames;
		d_nameGen = new NameGenerator(Intl.intl("Vent"), 2, false);
		// The tree is cleared and refilled on every batch render, so snapping only sees grids from
		// the current objects.
		d_grids = new RTree<Grid>();
	}

	@Override
	public void getPyroTypes(Set<Class<? extends IPyroObject>> ret) {
		ret.add(Grid.class);
		ret.add(Vent.class);
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public boolean render(IFDSRecordRenderer out, Collection<? extends IPyroObject> objs) {
		//rasterize the grids, then render only the vents
		d_grids.clear();
		// The double cast assumes the supplier yields only Grid instances; each one is indexed by
		// its bounds for the snap lookup.
		for (Grid g : (Collection<Grid>) (Collection) out.props().getRasterGridSupplier().apply(objs)) {
			d_grids.insert(g.getBounds(), g);
		}

		// Grids are only used for snapping and are never written by this renderer.
		return super.render(out, theUtil.filter(objs, Vent.class));

	}

	@Override
	public boolean markDependency(DepSnapshot deps, IPyroObject obj, boolean first) {
		if (!(obj instanceof Vent)) {
			return false;
		}

		Vent v = (Vent) obj;
		
		// Registering each generated name makes a later vent with the same name get a different
		// ID; the map is the one passed to the constructor, so its other holders see these IDs.
		String n = d_nameGen.generateValidName(v.getName());
		d_nameGen.registerName(n);
		d_ventNames.put(v, n);
		
		return true;
	}

	/**
	 * Tries to snap the vent to a Grid that is near it, if such exists.
	 */
	private Vent.VentGeom snapGeom(Vent.VentGeom v) {
		//find a grid that this vent would best fit
		final Grid[] best = new Grid[1];
		// Single-element arrays let the lambda update the best match. Seeding with area 0 means
		// any grid that getIsectArea accepts wins, since it never returns an area at or below
		// 1e-6.
		final IsectArea[] bestArea = new IsectArea[] {new IsectArea(0, 0)};
		// The 1e-6 tolerance lets the query find grids that only touch the vent's plane, which is
		// the only case getIsectArea accepts.
		d_grids.find(new AABoxTest(v.getBoundingBox(new AABox()), 1e-6), (o,r) -> {
			Grid g = (Grid) o;
			IsectArea a = getIsectArea(g, v);
			if (a == null) {
				return;
			}
			// The comparison is strict, so on equal areas the first grid found is kept.
			if (a.area > bestArea[0].area) {
				bestArea[0] = a;
				best[0] = g;
			}
		});

		if (best[0] == null) {
			//no such grid exists
			return v;
		}
		// Only the plane coordinate is replaced; the in-plane extents stay the same, so the vent
		// may still reach past the chosen grid.
		return new Vent.VentGeom(
				new AARectangle(
						v.d_plane, bestArea[0].snapLoc, v.d_minx, v.d_miny, v.d_maxx, v.d_maxy, v.flipped
						),
				v.normal,
				v.centerPoint,
				v.louver,
				v.radius
				);
	}

	/**
	 * Holds the in-plane overlap area and the plane coordinate to snap to.
	 */
	private static class IsectArea {
		public final double area;
		public final double snapLoc;
		public IsectArea(final double area, final double snapLoc) {
			this.area = area;
			this.snapLoc = snapLoc;
		}
	}
	private static IsectArea getIsectArea(Grid g, Vent.VentGeom v) {
		//Handle the case where the Vent lies on a boundary plane of a grid, and where they overlap
		//in the other dimensions
		double[] ridges;
		double plane_val;
		double plane_max;

		AABox box = g.getBounds();
		// d_plane picks the axis normal to the vent. The ridges are ordered min, min, max, max
		// over the other two axes, matching the vent's minx/miny/maxx/maxy. For example, plane 0
		// uses Y then Z.
		switch (v.d_plane) {
			case 0:
				plane_val = box.getMinX();
				plane_max = box.getMaxX();
				ridges = new double[] {
					box.getMinY(), box.getMinZ(), box.getMaxY(), box.getMaxZ()
				};
				break;
			case 1:
				plane_val = box.getMinY();
				plane_max = box.getMaxY();
				ridges = new double[] {
					box.getMinX(), box.getMinZ(), box.getMaxX(), box.getMaxZ()
				};
				break;
			default: //2
				plane_val = box.getMinZ();
				plane_max = box.getMaxZ();
				ridges = new double[] {
					box.getMinX(), box.getMinY(), box.getMaxX(), box.getMaxY()
				};
				break;
		}

		//I am at the end-plane
		boolean am_at_max, am_at_min;
		am_at_max = theUtil.eq(v.d_planeVal, plane_max, 1e-6);
		am_at_min = theUtil.eq(v.d_planeVal, plane_val, 1e-6);

		// Example: a grid spanning X 0..2 and a vent at planeVal 2.0000004 counts as being at the
		// max face.
		if (!(am_at_max || am_at_min)) {
			return null; //not on a boundary of this grid
		}

		//find the intersection area of the overlap
		double overlap_max = Double.min(v.d_maxx, ridges[2]);
		double overlap_min = Double.max(v.d_minx, ridges[0]);
		double overlap_maxy = Double.min(v.d_maxy, ridges[3]);
		double overlap_miny = Double.max(v.d_miny, ridges[1]);
		// Example: vent in-plane 1..3 by 0..1 and grid 0..2 by 0..2 overlap on 1..2 by 0..1,
		// giving area 1.
		if (overlap_min >= overlap_max || overlap_maxy <= overlap_miny) {
			return null; //no overlap with this grid
		}
		double area = (overlap_max - overlap_min)*(overlap_maxy - overlap_miny);
		if (area <= 1e-6) {
			return null; //overlap too small
		}

		//snap to the boundary plane the vent lies on
		double plane = am_at_min ? plane_val : plane_max;
		return new IsectArea(area, plane);
	}

	@Override
	public boolean render(IFDSRecordRenderer out, IPyroObject obj) {
		Vent v = (Vent) obj;

		FDSRenderRecord r = FDS6Const.newRenderRecord("VENT");

		// A vent that markDependency never saw falls back to its raw name.
		if (d_ventNames.containsKey(v)) {
			r.setValue("ID", d_ventNames.get(v));
		} else {
			r.setValue("ID", v.getName());
		}
		r.setComment(v.getDesc());

		Surface surf = v.getSurface();
		r.setValue("SURF_ID", surf.getName());

		//renders the vent geometry
		Vent.VentGeom vg = snapGeom(v.getVentGeom());

		AABox box = vg.getBoundingBox(new AABox());

		renderAABox(r, "XB", box);

		// When toFDSVec returns 0 the IOR key is left out entirely.
		int ior = GeomUtil.toFDSVec(v.getNormal());
		if (ior != 0) {
			//only include IOR when there is a normal direction
			r.setValue("IOR", ior, true);
		}

		Color c = v.getColors()[0];
		c = resolveSurfaceColor(c, surf);
		renderColor(r, v.isVisible(), c, "RGB", "COLOR", "TRANSPARENCY");

		//texture origin
		renderTextureOrigin(r, "TEXTURE_ORIGIN", v, v.getTextureOrigin());

		r.setValue("OUTLINE", v.getOptions(1), false);

		//dbObj: evac
		renderEvac(r, "EVACUATION", "MESH_ID", v.getEvac());

		// Spread rate or radius marks the record for an XYZ even when its value is zero. The
		// vent's own center point is only used when one of them is positive.
		boolean export_spread = false;
		if (v.getFireSpreadRate() != null) {
			r.setValue("SPREAD_RATE", v.getFireSpreadRate());
			export_spread = true;
		}
		if (v.getRadius() != null) {
			r.setValue("RADIUS", v.getRadius(), false);
			export_spread = true;
		}

		boolean export_center_point = (v.getFireSpreadRate() != null && v.getFireSpreadRate().getValueNoUnit() > 0);
		export_center_point |= (v.getRadius() != null && v.getRadius().getValueNoUnit() > 0);

		// Otherwise the XYZ is the middle of the snapped box; for example, a box of 0..2, 0..4,
		// 1..1 gives (1, 2, 1).
		if (v.getCenterPoint() != null && export_center_point) {
			renderLoc(r, "XYZ", v.getCenterPoint(), true);
		} else if (export_spread) {
			//export as center point of the box
			renderLoc(r, "XYZ", new UnitPoint3D(
					(box.getMaxX() + box.getMinX())/2,
					(box.getMaxY() + box.getMinY())/2,
					(box.getMaxZ() + box.getMinZ())/2,
					Geometry.LU), true);
		}

		// Collects ramps that renderOpenProps creates; they are written after the record.
		Map<String, Ramp> ramps = new HashMap<>();

		renderOpenProps(r, v, ramps);
		renderLouver(r, v.getLouver());

		renderCustomFDSProps(r, v);

		// OPEN and MIRROR records go straight to the output. For other surfaces the record is
		// handed to the pin-connection renderer with CTRL_ID/DEVC_ID keys, and that renderer then
		// writes this vent's connections.
		if (surf.getName().equals("OPEN") || surf.getName().equals("MIRROR")) {
			//these surfaces are rendered directly, without input pins
			out.render(r, obj);
		} else {
			//pin connections
			d_pinConns.markForInputRetrieval(v.getInputPin(), r, "CTRL_ID", "DEVC_ID");
			d_pinConns.renderConnections(out, v);
		}

		//any ramps that we rendered into the default list
		RampRenderer.render(out, ramps, d_pinConns);

		return true;
	}

	private void renderLouver(FDSRenderRecord r, Vector3d louver) {
		if (louver == null) {
			return;
		}
		// UVW is written as the louver's x, y and z components, in that order.
		r.setValue("UVW", new FDSArray(new Double[] {louver.x, louver.y, louver.z}));
	}

	private void renderOpenProps(FDSRenderRecord r, Vent v, Map<String, Ramp> deps) {
		if (v.getOpenProps() == null) {
			return;
		}
		Vent.OpenProps props = v.getOpenProps();
		r.setValue("TMP_EXTERIOR", props.temp, false);
		r.setValue("DYNAMIC_PRESSURE", props.pressure.val, false);
		// A pressure ramp is only written when the dynamic pressure is positive; renderTimeFunc
		// puts it into the deps map for later output.
		if (props.pressure.val.getValueNoUnit() > 0) {
			renderTimeFunc(r, d_nameMap, deps, v.getName(), props.pressure.func, "PRESSURE_RAMP", null);
		}
	}

	private final ExSpecRenderer d_specRend;
	private final FDSNameMap d_nameMap;
	private final PinConnectionRenderer d_pinConns;

	private final Map<Vent, String> d_ventNames;
	private final NameGenerator d_nameGen;
	private RTree<Grid> d_grids;

}
