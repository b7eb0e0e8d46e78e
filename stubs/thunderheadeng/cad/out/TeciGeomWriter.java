// Stand-in for the maker's library.
package thunderheadeng.cad.out;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.vecmath.Point3d;

import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.scene3d.geom.DisplayGeom;
import thunderheadeng.scene3d.geom.IPrimProps;

/** Writes each geometry's colour and the vertices of its faces as plain text. */
public class TeciGeomWriter {
	public static class Options {
		public final double edgeError, faceError;

		public Options(double edgeError, double faceError) {
			this.edgeError = edgeError;
			this.faceError = faceError;
		}
	}

	public static boolean writeVis(File file, Options opts, Collection<DisplayGeom> geoms, Collection<?> objs) throws IOException {
		try (PrintWriter out = new PrintWriter(file)) {
			for (DisplayGeom g : geoms) {
				Color c = ((IPrimProps.Face) g.getProps()).color;
				out.printf("GEOM %d %d %d%n", c.getRed(), c.getGreen(), c.getBlue());
				for (Face f : g.getGeom().getFaces()) {
					out.print("FACE");
					for (Point3d p : f.verts)
						out.print(" " + p.x + " " + p.y + " " + p.z);
					out.println();
				}
			}
			return !out.checkError();
		}
	}
}
