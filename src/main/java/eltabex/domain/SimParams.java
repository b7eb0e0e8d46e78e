/*
 * Simulation settings named MISC; the Misc part takes its default surface from the constructor and
 * lets it be replaced later.
 */
package eltabex.domain;

import eltabex.domain.boundcond.surf.Surface;

public class SimParams extends AWriteablePyroObject {
	private final Misc d_misc = new Misc();

	public SimParams(Surface surfDefault) {
		super("MISC");
		d_misc.d_surfDefault = surfDefault;
	}

	public Misc getMisc() { return d_misc; }

	public static class Misc {
		private Surface d_surfDefault;

		public Surface getSurfDefault() { return d_surfDefault; }
		public void setSurfDefault(Surface surf) { d_surfDefault = surf; }
	}
}
