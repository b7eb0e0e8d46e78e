package eltabex.domain.boundcond.surf;

/** The surfaces FDS predefines, named as FDS names them. */
public enum PredefSurf {
	/**
	 * SurfaceDB matches these by name(), so renaming a constant changes the lookup.
	 */
	INERT, OPEN, MIRROR, PERIODIC
}
