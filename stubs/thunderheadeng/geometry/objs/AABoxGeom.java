// Stand-in for the maker's library.
package thunderheadeng.geometry.objs;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point3d;

import thunderheadeng.geometry.nmt.Face;

/** A box of six outward faces. */
public class AABoxGeom {
	private final List<Face> d_faces = new ArrayList<>();

	public AABoxGeom(Point3d min, Point3d max, int flags) {
		double[] lo = new double[3], hi = new double[3];
		min.get(lo);
		max.get(hi);
		for (int a = 0; a < 3; a++) {
			int u = a == 0 ? 1 : 0, v = a == 2 ? 1 : 2;
			d_faces.add(new AARectangle(a, lo[a], lo[u], lo[v], hi[u], hi[v], true).toFace());
			d_faces.add(new AARectangle(a, hi[a], lo[u], lo[v], hi[u], hi[v], false).toFace());
		}
	}

	public List<Face> getFaces() { return d_faces; }
}
