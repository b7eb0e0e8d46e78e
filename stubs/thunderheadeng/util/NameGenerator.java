// Stand-in for the maker's library.
package thunderheadeng.util;

import java.util.HashSet;
import java.util.Set;

public class NameGenerator {
	private final String d_base;
	private final int d_firstIndex;
	private final boolean d_caseSensitive;
	private final Set<String> d_names = new HashSet<>();

	public NameGenerator(String base, int firstIndex, boolean caseSensitive) {
		d_base = base;
		d_firstIndex = firstIndex;
		d_caseSensitive = caseSensitive;
	}

	/** The name itself when free, else the name with the lowest free number appended. */
	public String generateValidName(String name) {
		if (name == null || name.isEmpty())
			name = d_base;
		String out = name;
		for (int i = d_firstIndex; d_names.contains(key(out)); i++)
			out = name + i;
		return out;
	}

	public void registerName(String name) {
		d_names.add(key(name));
	}

	private String key(String name) {
		return d_caseSensitive ? name : name.toLowerCase();
	}
}
