// Stand-in for the maker's library.
package thunderheadeng.util;

import java.util.function.Predicate;

public final class Filters {
	/** True for anything that is not one of objs (by identity). */
	public static <T> Predicate<T> reject(T[] objs) {
		return o -> {
			for (T r : objs)
				if (r == o)
					return false;
			return true;
		};
	}
}
