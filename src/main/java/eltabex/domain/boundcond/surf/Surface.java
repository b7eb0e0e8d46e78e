/*
 * A named boundary condition with a fixed colour and an optional appearance, null until set;
 * drawing and GE1 export read both.
 */
package eltabex.domain.boundcond.surf;

import java.awt.Color;

import eltabex.domain.AWriteablePyroObject;
import eltabex.domain.appearance.Material;

public class Surface extends AWriteablePyroObject {
	private final Color d_color;
	private Material d_appearance;

	public Surface(String name, Color color) {
		super(name);
		d_color = color;
	}

	public Color getColor() { return d_color; }
	public Material getAppearance() { return d_appearance; }
	public void setAppearance(Material appearance) { d_appearance = appearance; }
}
