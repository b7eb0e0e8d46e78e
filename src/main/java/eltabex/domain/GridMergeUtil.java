package eltabex.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import eltabex.domain.geom.Vent;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.geometry.objs.AARectangle;
import thunderheadeng.util.theUtil;

public final class GridMergeUtil {
	public static class Result {
		/**
		 * Keyed by grid, in the order the grids were given.
		 */
		public final Map<Grid, BoundaryInfo> faces = new LinkedHashMap<>();
	}

	public static class BoundaryInfo {
		public final List<Face> faces = new ArrayList<>();
	}

	/**
	 * The outer boundary of the grids: each grid's six sides, less the parts covered by a grid
	 * touching that side or by a vent lying on it.
	 */
	public static Result mergeGrids(Collection<Grid> grids, Collection<Vent> vents) {
		Result res = new Result();
		for (Grid g : grids) {
			BoundaryInfo info = new BoundaryInfo();
			res.faces.put(g, info);
			double[][] b = bounds(g);
			for (int a = 0; a < 3; a++) {
				// u and v are the two axes other than a, in increasing order: a = 0 gives y, z; a
				// = 1 gives x, z; a = 2 gives x, y.
				int u = a == 0 ? 1 : 0, v = a == 2 ? 1 : 2;
				// side 0 is the min face and side 1 the max face; min faces are built flipped.
				for (int side = 0; side < 2; side++) {
					double at = b[side][a];
					List<AARectangle> cuts = new ArrayList<>();
					// A cut uses the neighbour's whole extent, and subtract clips it to this face.
					// For example, MESH1's max x face at 2 is fully covered by MESH2 and yields no
					// faces.
					for (Grid o : grids) {
						double[][] ob = bounds(o);
						// a grid on the other side of this one's min (max) face has its max (min) there
						if (o != g && theUtil.eq(ob[1 - side][a], at, 1e-6))
							cuts.add(new AARectangle(a, at, ob[0][u], ob[0][v], ob[1][u], ob[1][v], false));
					}
					// A vent on this plane cuts every grid face lying there, min or max, using the
					// same 1e-6 tolerance.
					for (Vent vent : vents)
						if (vent.getVentGeom().d_plane == a && theUtil.eq(vent.getVentGeom().d_planeVal, at, 1e-6))
							cuts.add(vent.getVentGeom());
					// Example: MESH2's max x face, y 0 to 2 and z 0 to 2, less the door at y 0 to
					// 1, leaves one face at y 1 to 2.
					info.faces.addAll(subtract(new AARectangle(a, at, b[0][u], b[0][v], b[1][u], b[1][v], side == 0), cuts));
				}
			}
		}
		return res;
	}

	private static double[][] bounds(Grid g) {
		AABox b = g.getBounds();
		return new double[][] {{b.getMinX(), b.getMinY(), b.getMinZ()}, {b.getMaxX(), b.getMaxY(), b.getMaxZ()}};
	}

	/** The rectangle split at the edges of the cuts, less the cells a cut covers. */
	private static List<Face> subtract(AARectangle r, List<AARectangle> cuts) {
		// Cuts that only touch the rectangle, or miss it, are dropped so their edges add no
		// splits. The list passed in is changed.
		cuts.removeIf(c -> c.d_minx >= r.d_maxx || c.d_maxx <= r.d_minx || c.d_miny >= r.d_maxy || c.d_maxy <= r.d_miny);
		// Sorted, duplicate-free split lines; equal values merge, so repeated edges give no
		// zero-width cells.
		TreeSet<Double> us = new TreeSet<>(List.of(r.d_minx, r.d_maxx));
		TreeSet<Double> vs = new TreeSet<>(List.of(r.d_miny, r.d_maxy));
		for (AARectangle c : cuts) {
			// Cut edges are clamped into the rectangle, so a cut reaching past it splits only at
			// the boundary.
			us.add(Math.max(r.d_minx, Math.min(r.d_maxx, c.d_minx)));
			us.add(Math.max(r.d_minx, Math.min(r.d_maxx, c.d_maxx)));
			vs.add(Math.max(r.d_miny, Math.min(r.d_maxy, c.d_miny)));
			vs.add(Math.max(r.d_miny, Math.min(r.d_maxy, c.d_maxy)));
		}
		Double[] u = us.toArray(new Double[0]), v = vs.toArray(new Double[0]);
		List<Face> out = new ArrayList<>();
		for (int i = 0; i + 1 < u.length; i++) {
			for (int j = 0; j + 1 < v.length; j++) {
				// Each cell lies wholly inside or outside every cut, so testing its centre decides
				// it. Kept cells are not merged. Example: a cut at 0.5 to 1.5 on a 0 to 2 floor
				// gives 3 by 3 cells, drops the centre one and leaves 8 faces.
				double cu = (u[i] + u[i + 1]) / 2, cv = (v[j] + v[j + 1]) / 2;
				if (cuts.stream().noneMatch(c -> c.d_minx < cu && cu < c.d_maxx && c.d_miny < cv && cv < c.d_maxy))
					out.add(new AARectangle(r.d_plane, r.d_planeVal, u[i], v[j], u[i + 1], v[j + 1], r.flipped).toFace());
			}
		}
		return out;
	}
}
