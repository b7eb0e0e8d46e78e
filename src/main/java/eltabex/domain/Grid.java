/*
 * A named mesh whose box bounds are set once at construction; only the inherited state and
 * visibility, initially true, can change.
 */
package eltabex.domain;

import thunderheadeng.geometry.AABox;

/** A computational mesh. */
public class Grid extends AWriteablePyroObject {
	private final AABox d_bounds;
	private boolean d_visible = true;

	public Grid(String name, AABox bounds) {
		super(name);
		d_bounds = bounds;
	}

	public AABox getBounds() { return d_bounds; }
	public boolean isVisible() { return d_visible; }
	public void setVisible(boolean visible) { d_visible = visible; }
}
