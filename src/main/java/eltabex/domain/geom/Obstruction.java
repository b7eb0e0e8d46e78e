/*
 * A solid shape held as one geometry leaf plus its surfaces; its display geometry is that leaf,
 * coloured by the object's own first colour or else by its first surface's.
 */
package eltabex.domain.geom;

import eltabex.domain.boundcond.surf.Surface;
import eltabex.geom.IPyroDisplayProps;

import thunderheadeng.geometry.objs.node.GeomNodeLeaf;
import thunderheadeng.scene3d.geom.DisplayGeom;

public class Obstruction extends FDSObject implements ISurfObj {
	private final GeomNodeLeaf d_geom;

	public Obstruction(String name, GeomNodeLeaf geom, Surface[] surfs) {
		super(name, surfs);
		d_geom = geom;
	}

	@Override
	public DisplayGeom getDisplayGeom(IPyroDisplayProps props) {
		return toDisplayGeom(d_geom);
	}
}
