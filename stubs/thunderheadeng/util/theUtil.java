// Stand-in for the maker's library.
package thunderheadeng.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class theUtil {
	public static <T> List<T> filter(Collection<? extends T> objs, Predicate<? super T> pred) {
		List<T> out = new ArrayList<>();
		for (T o : objs)
			if (pred.test(o))
				out.add(o);
		return out;
	}

	public static <T> List<T> filter(Collection<?> objs, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (Object o : objs)
			if (type.isInstance(o))
				out.add(type.cast(o));
		return out;
	}

	public static boolean eq(double a, double b, double tol) {
		return Math.abs(a - b) <= tol;
	}
}
