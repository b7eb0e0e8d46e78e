package eltabex.legacy_2012_1.thunderheadeng.util;

import thunderheadeng.util.LinkedIdentityHashSet;

/** A set comparing its elements by identity. */
public class IdentityHashSet<E> extends LinkedIdentityHashSet<E> {
}
