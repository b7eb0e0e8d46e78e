// Stand-in for the maker's library.
package thunderheadeng.scene3d.geom;

import thunderheadeng.geometry.objs.node.IGeomNode;

public class DisplayGeom {
	private final IGeomNode d_geom;
	private final IPrimProps d_props;

	public DisplayGeom(IGeomNode geom, IPrimProps props) {
		d_geom = geom;
		d_props = props;
	}

	public IGeomNode getGeom() { return d_geom; }
	public IPrimProps getProps() { return d_props; }
}
