// Stand-in for the maker's library.
package thunderheadeng.geometry;

import javax.vecmath.Point3d;

/** An axis-aligned box; a new AABox() is empty and grows with add. */
public class AABox {
	private final Point3d d_min = new Point3d(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
	private final Point3d d_max = new Point3d(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);

	public AABox() {
	}

	public AABox(Point3d min, Point3d max) {
		grow(min, max);
	}

	public AABox add(AABox box) { return grow(box.d_min, box.d_max); }
	public AABox add(Point3d p) { return grow(p, p); }

	private AABox grow(Point3d min, Point3d max) {
		d_min.set(Math.min(d_min.x, min.x), Math.min(d_min.y, min.y), Math.min(d_min.z, min.z));
		d_max.set(Math.max(d_max.x, max.x), Math.max(d_max.y, max.y), Math.max(d_max.z, max.z));
		return this;
	}

	public Point3d getCenter() {
		Point3d c = new Point3d();
		c.interpolate(d_min, d_max, 0.5);
		return c;
	}

	public double getMinX() { return d_min.x; }
	public double getMinY() { return d_min.y; }
	public double getMinZ() { return d_min.z; }
	public double getMaxX() { return d_max.x; }
	public double getMaxY() { return d_max.y; }
	public double getMaxZ() { return d_max.z; }
}
