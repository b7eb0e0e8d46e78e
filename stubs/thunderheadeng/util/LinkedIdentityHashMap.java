// Stand-in for the maker's library.
package thunderheadeng.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Keys compared by identity, iterated in insertion order. */
public class LinkedIdentityHashMap<K, V> extends AbstractMap<K, V> {
	private final IdentityHashMap<K, Entry<K, V>> d_map = new IdentityHashMap<>();
	private final List<Entry<K, V>> d_entries = new ArrayList<>();

	@Override
	public V put(K key, V value) {
		Entry<K, V> e = d_map.get(key);
		if (e != null)
			return e.setValue(value);
		e = new SimpleEntry<>(key, value);
		d_map.put(key, e);
		d_entries.add(e);
		return null;
	}

	@Override
	public V get(Object key) {
		Entry<K, V> e = d_map.get(key);
		return e == null ? null : e.getValue();
	}

	@Override
	public boolean containsKey(Object key) {
		return d_map.containsKey(key);
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		return new AbstractSet<Entry<K, V>>() {
			@Override
			public Iterator<Entry<K, V>> iterator() { return d_entries.iterator(); }
			@Override
			public int size() { return d_entries.size(); }
		};
	}
}
