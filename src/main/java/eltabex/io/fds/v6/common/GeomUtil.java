package eltabex.io.fds.v6.common;

import javax.vecmath.Vector3d;

public final class GeomUtil {
	/** The FDS orientation (IOR) of an axis direction: +-1, +-2 or +-3; 0 for any other or none. */
	public static int toFDSVec(Vector3d n) {
		if (n == null)
			return 0;
		double[] c = {n.x, n.y, n.z};
		// Exactly one non-zero component: (0,0,1) gives 3, (-1,0,0) -1, (1,1,0) 0.
		for (int a = 0; a < 3; a++)
			if (c[a] != 0 && c[(a + 1) % 3] == 0 && c[(a + 2) % 3] == 0)
				return c[a] > 0 ? a + 1 : -(a + 1);
		return 0;
	}
}
