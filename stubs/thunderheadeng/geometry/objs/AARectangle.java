// Stand-in for the maker's library.
package thunderheadeng.geometry.objs;

import javax.vecmath.Point3d;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.nmt.Face;

/** A rectangle on plane 0 (x), 1 (y) or 2 (z); its in-plane axes in order (y,z / x,z / x,y). */
public class AARectangle {
	public final int d_plane;
	public final double d_planeVal, d_minx, d_miny, d_maxx, d_maxy;
	public final boolean flipped;

	public AARectangle(int plane, double planeVal, double minx, double miny, double maxx, double maxy, boolean flipped) {
		d_plane = plane;
		d_planeVal = planeVal;
		d_minx = minx;
		d_miny = miny;
		d_maxx = maxx;
		d_maxy = maxy;
		this.flipped = flipped;
	}

	public AARectangle(AARectangle r) {
		this(r.d_plane, r.d_planeVal, r.d_minx, r.d_miny, r.d_maxx, r.d_maxy, r.flipped);
	}

	public AABox getBoundingBox(AABox box) {
		return box.add(point(d_minx, d_miny)).add(point(d_maxx, d_maxy));
	}

	/** Normal +axis, -axis when flipped. */
	public Face toFace() {
		Face f = new Face(point(d_minx, d_miny), point(d_maxx, d_miny), point(d_maxx, d_maxy), point(d_minx, d_maxy));
		// on plane 1 the in-plane axes (x, z) wind to -y
		if (flipped != (d_plane == 1))
			f.flipOrient();
		return f;
	}

	private Point3d point(double u, double v) {
		double[] c = new double[3];
		c[d_plane] = d_planeVal;
		c[d_plane == 0 ? 1 : 0] = u;
		c[d_plane == 2 ? 1 : 2] = v;
		return new Point3d(c);
	}
}
