package eltabex.domain.dependencies;

import java.util.Collection;

import eltabex.domain.IPyroObject;

import thunderheadeng.util.LinkedIdentityHashSet;

/** The objects taken, and everything they depend on, in the order found. */
public class DepSnapshot {
	private final Collection<IPyroObject> d_objs = new LinkedIdentityHashSet<>();

	public void takeSnapshot(IPyroObject obj) {
		// add is false for an object already held, which ends the recursion on shared or circular
		// dependencies. Each object comes before its dependencies.
		if (d_objs.add(obj))
			for (IPyroObject dep : obj.getDependencies())
				takeSnapshot(dep);
	}

	public Collection<IPyroObject> getObjects() { return d_objs; }
}
