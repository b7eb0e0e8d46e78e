package eltabex.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import eltabex.domain.geom.ModelComposite;

import thunderheadeng.util.theUtil;

/** A list of model objects. */
public class Hierarchy<T extends IPyroObject> extends ArrayList<T> {
	public List<T> flatten() {
		// A copy of the top level only: groups are not opened, and later edits to this list do not
		// show in it.
		return new ArrayList<>(this);
	}

	public List<T> flatten(Predicate<? super T> pred) {
		return theUtil.filter(this, pred);
	}

	public <C> List<C> flatten(Class<C> type) {
		return flatten(this, type);
	}

	/** The objects of the given type, searching the children of groups too. */
	public static <C> List<C> flatten(Collection<?> objs, Class<C> type) {
		List<C> out = new ArrayList<>();
		for (Object o : objs) {
			// A matching group is added before its own children, so the result is depth first with
			// parents first.
			if (type.isInstance(o))
				out.add(type.cast(o));
			if (o instanceof ModelComposite)
				out.addAll(((ModelComposite) o).flatten(type));
		}
		return out;
	}
}
