// Stand-in for the maker's library.
package thunderheadeng.geometry.objs.node;

import java.util.List;

import thunderheadeng.geometry.nmt.Face;

public interface IGeomNode {
	List<Face> getFaces();
}
