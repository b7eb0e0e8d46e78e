/*
 * A named appearance whose attributes, such as a diffuse texture, start empty and are edited in
 * place through getAttributes.
 */
package eltabex.domain.appearance;

import eltabex.domain.AWriteablePyroObject;

import thunderheadeng.scene3d.geom.MatAttributes;

/** How a surface looks: its textures. */
public class Material extends AWriteablePyroObject {
	private final MatAttributes d_attributes = new MatAttributes();

	public Material(String name) {
		super(name);
	}

	public MatAttributes getAttributes() { return d_attributes; }
}
