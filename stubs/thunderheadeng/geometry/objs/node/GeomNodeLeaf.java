// Stand-in for the maker's library.
package thunderheadeng.geometry.objs.node;

import java.util.List;

import thunderheadeng.geometry.nmt.Face;

public class GeomNodeLeaf implements IGeomNode {
	private final List<Face> d_faces;

	public GeomNodeLeaf(List<Face> faces) { d_faces = faces; }

	@Override
	public List<Face> getFaces() { return d_faces; }
}
