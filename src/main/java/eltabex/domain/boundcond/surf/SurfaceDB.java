package eltabex.domain.boundcond.surf;

import java.awt.Color;

import eltabex.domain.Hierarchy;

/** The surfaces of the model; the predefined ones are always there. */
public class SurfaceDB extends Hierarchy<Surface> {
	public SurfaceDB() {
		// One light grey surface per constant, in enum order, ahead of any surfaces added later.
		for (PredefSurf p : PredefSurf.values())
			add(new Surface(p.name(), Color.LIGHT_GRAY));
	}

	public Surface get(PredefSurf p) {
		for (Surface s : this)
			if (s.getName().equals(p.name()))
				return s;
		// Null when no surface carries the constant's name.
		return null;
	}
}
