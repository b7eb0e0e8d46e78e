/*
 * Writes Smokeview settings to a stream: an optional SHOWGE1 flag, optional grid bounds, and each
 * View among the objects. Each View is written with its eye and target rescaled into Smokeview's
 * unit coordinates. The three flags choose which blocks appear. The stream is flushed but not
 * closed, so the caller still owns it.
 */
package eltabex.io.fds;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import javax.vecmath.Point3d;

import eltabex.domain.view.View;

import thunderheadeng.geometry.AABox;
import thunderheadeng.util.theUtil;

/** Writes the Smokeview settings of an export as keyword blocks. */
public class INIWriter {
	private final AABox d_gridBounds;

	public INIWriter(AABox gridBounds) {
		d_gridBounds = gridBounds;
	}

	public void write(OutputStream os, boolean fullOutput, boolean useGE1, boolean includeViews, Collection<?> objs) {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
		AABox b = d_gridBounds;
		if (useGE1)
			out.printf("SHOWGE1%n 1%n");
		if (fullOutput)
			out.printf("GRIDBOUNDS%n %s %s %s %s %s %s%n", b.getMinX(), b.getMaxX(), b.getMinY(), b.getMaxY(), b.getMinZ(), b.getMaxZ());
		if (includeViews) {
			// Smokeview's coordinates: from the grids' min corner, in units of their longest side
			double size = Math.max(b.getMaxX() - b.getMinX(), Math.max(b.getMaxY() - b.getMinY(), b.getMaxZ() - b.getMinZ()));
			Point3d min = new Point3d(b.getMinX(), b.getMinY(), b.getMinZ());
			for (View v : theUtil.filter(objs, View.class)) {
				out.printf("VIEW%n %s%n", v.getName());
				for (Point3d p : new Point3d[] {v.getEye(), v.getTarget()}) {
					Point3d s = new Point3d(p);
					s.sub(min);
					// Example: bounds 0-4, 0-2, 0-2 give a size of 4. An eye at (0,0,2) becomes
					// 0.0 0.0 0.5, and a target at (4,2,0) becomes 1.0 0.5 0.0.
					s.scale(1 / size);
					out.printf(" %s %s %s", s.x, s.y, s.z);
				}
				out.println();
			}
		}
		out.flush();
	}
}
