/*
 * Returns a new list ordered by getName, leaving the input untouched; equal names keep their
 * iteration order.
 */
package eltabex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import eltabex.domain.IPyroObject;

public final class Util {
	/** The objects sorted by name. */
	public static <T extends IPyroObject> List<T> sort(Collection<T> objs) {
		List<T> out = new ArrayList<>(objs);
		out.sort(Comparator.comparing(IPyroObject::getName));
		return out;
	}
}
