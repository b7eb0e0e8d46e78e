// Stand-in for the maker's library.
package thunderheadeng.geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** A spatial index; a list scanned in order. */
public class RTree<T> {
	private final List<Map.Entry<AABox, T>> d_items = new ArrayList<>();

	public void insert(AABox box, T obj) { d_items.add(Map.entry(box, obj)); }
	public void clear() { d_items.clear(); }

	public void find(AABoxTest test, BiConsumer<T, AABox> found) {
		for (Map.Entry<AABox, T> e : d_items)
			if (test.test(e.getKey()))
				found.accept(e.getValue(), e.getKey());
	}
}
