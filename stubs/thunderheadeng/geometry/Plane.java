// Stand-in for the maker's library.
package thunderheadeng.geometry;

import javax.vecmath.Tuple3d;
import javax.vecmath.Vector4d;

/** The plane a*x + b*y + c*z + d = 0. */
public class Plane extends Vector4d {
	public Plane(double a, double b, double c, double d) {
		super(a, b, c, d);
	}

	public double dot(Tuple3d p) {
		return x * p.x + y * p.y + z * p.z + w;
	}
}
