/*
 * Builds one display geometry from a grid boundary's faces, with the face colour and appearance
 * taken from the given surface.
 */
package eltabex.mv.displays;

import java.util.Collection;
import java.util.List;

import eltabex.domain.boundcond.surf.Surface;

import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.geometry.objs.node.GeomNodeLeaf;
import thunderheadeng.scene3d.geom.DisplayGeom;
import thunderheadeng.scene3d.geom.IPrimProps;

public final class GridDisplay {
	/** The faces of a grid boundary drawn in the surface's colour. */
	public static DisplayGeom generateDisplayData(List<Face> faces, Collection<?> lines, Surface surf) {
		return new DisplayGeom(new GeomNodeLeaf(faces), new IPrimProps.Face(surf.getColor(), surf.getAppearance(), 2));
	}
}
