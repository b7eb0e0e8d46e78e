// Stand-in for the maker's library.
package thunderheadeng.geometry.objs.node;

import thunderheadeng.geometry.objs.AABoxGeom;

public final class GeomNodeUtil {
	public static GeomNodeLeaf newNode(AABoxGeom geom) {
		return new GeomNodeLeaf(geom.getFaces());
	}
}
