/*
 * Copies an array into an identity set, so equal but distinct objects stay separate.
 */
package eltabex.legacy_2012_1.thunderheadeng.util;

import java.util.Arrays;

public final class Sets {
	public static <T> IdentityHashSet<T> fromArrayIHS(T[] objs) {
		IdentityHashSet<T> set = new IdentityHashSet<>();
		set.addAll(Arrays.asList(objs));
		return set;
	}
}
