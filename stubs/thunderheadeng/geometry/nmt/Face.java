// Stand-in for the maker's library.
package thunderheadeng.geometry.nmt;

import java.util.Arrays;
import java.util.Collections;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import thunderheadeng.geometry.Plane;

public class Face {
	public final Point3d[] verts;
	public final Plane plane;

	/** The plane's normal follows the vertices by the right-hand rule. */
	public Face(Point3d... verts) {
		this.verts = verts;
		Vector3d a = new Vector3d(), b = new Vector3d(), n = new Vector3d();
		a.sub(verts[1], verts[0]);
		b.sub(verts[2], verts[0]);
		n.cross(a, b);
		n.normalize();
		plane = new Plane(n.x, n.y, n.z, -n.dot(new Vector3d(verts[0])));
	}

	public void flipOrient() {
		Collections.reverse(Arrays.asList(verts));
		plane.negate();
	}
}
