/*
 * Collects, before opening the file, one quad line for each face of each enabled, visible surfaced
 * object anywhere in the geometry tree, then writes the model's surface table and those lines. It
 * returns false when the writer recorded an error.
 */
package eltabex.io;

import java.awt.Color;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.vecmath.Point3d;

import eltabex.PyroMod;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.FDSObject;
import eltabex.domain.geom.ISurfObj;

import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.image.IImage;
import thunderheadeng.scene3d.geom.MatChannel;
import thunderheadeng.scene3d.geom.Texture;

/**
 * Writes the GE1 geometry file: [APPEARANCE] with each surface's name, colour and texture file,
 * then [FACES] with each quad's 12 coordinates and its 1-based appearance index.
 */
public final class GE1File {
	public static boolean writeFile(String path, PyroMod model, Map<IImage, String> imgFiles) throws IOException {
		List<Surface> surfs = model.getSurfaceMgr().flatten();
		List<String> quads = new ArrayList<>();
		for (ISurfObj obj : model.getObstructions().flatten(ISurfObj.class)) {
			if (!obj.isEnabled() || !obj.isVisible())
				continue;
			Surface[] objSurfs = ((FDSObject) obj).getSurfaces();
			// Display props are passed as null; Vent and Obstruction build their geometry without
			// reading them.
			List<Face> faces = obj.getDisplayGeom(null).getGeom().getFaces();
			for (int i = 0; i < faces.size(); i++) {
				StringBuilder q = new StringBuilder();
				Point3d[] v = faces.get(i).verts;
				for (int k = 0; k < 4; k++) {
					// Faces with fewer than four vertices repeat the last one: a triangle's
					// vertices 0, 1, 2 are written as 0, 1, 2, 2.
					Point3d p = v[Math.min(k, v.length - 1)];
					q.append(p.x).append(' ').append(p.y).append(' ').append(p.z).append(' ');
				}
				// Face i takes surface i modulo the object's surface count, so a single surface
				// covers every face; a surface absent from the model's list gets index 0.
				quads.add(q.append(surfs.indexOf(objSurfs[i % objSurfs.length]) + 1).toString());
			}
		}
		try (PrintWriter out = new PrintWriter(path)) {
			out.printf("[APPEARANCE]%n%d%n", surfs.size());
			for (Surface s : surfs) {
				Color c = s.getColor();
				Texture tex = s.getAppearance() == null ? null : s.getAppearance().getAttributes().getTexture(MatChannel.DIFFUSE);
				// An empty line is written unless imgFiles names a file for the texture image.
				String file = tex == null ? null : imgFiles.get(tex.image);
				out.printf("%s%n%d %d %d%n%s%n", s.getName(), c.getRed(), c.getGreen(), c.getBlue(), file == null ? "" : file);
			}
			out.printf("[FACES]%n%d%n", quads.size());
			quads.forEach(out::println);
			// PrintWriter does not throw on write failures; checkError flushes the stream and
			// reports them.
			return !out.checkError();
		}
	}
}
