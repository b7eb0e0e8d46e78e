package eltabex.geom;

public final class Geometry {
	/** The length unit of the model's coordinates. */
	public static final String LU = "m";
}
