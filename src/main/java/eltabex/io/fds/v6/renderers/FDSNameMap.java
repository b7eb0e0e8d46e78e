package eltabex.io.fds.v6.renderers;

import thunderheadeng.util.NameGenerator;

/** Hands out FDS IDs, each unique within one export. */
public class FDSNameMap {
	private final NameGenerator d_names = new NameGenerator("ID", 2, true);

	public String uniqueName(String name) {
		// The first request keeps the name; a repeat gets a number, e.g. V then V2.
		String n = d_names.generateValidName(name);
		d_names.registerName(n);
		return n;
	}
}
