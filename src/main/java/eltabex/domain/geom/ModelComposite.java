package eltabex.domain.geom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import eltabex.domain.Hierarchy;

import thunderheadeng.util.Events;

/** A group of geometric objects; the model's root group reports adds and removes to its events. */
public class ModelComposite extends FDSObject {
	private final List<FDSObject> d_children = new ArrayList<>();
	private final Events d_events;

	public ModelComposite() {
		this(null);
	}

	public ModelComposite(Events events) {
		// A group holds no surfaces, so getDependencies returns an empty list for it.
		super("Group");
		d_events = events;
	}

	@Override
	protected Events getEvents() {
		// Only the root is built with events; other groups reach them through their parent.
		return d_events != null ? d_events : super.getEvents();
	}

	public void add(FDSObject obj) {
		d_children.add(obj);
		// The parent is set before the add is reported, so observers already see the object
		// attached.
		obj.d_parent = this;
		report(Events::added, obj);
	}

	public void addAll(Collection<? extends FDSObject> objs) {
		for (FDSObject obj : objs)
			add(obj);
	}

	public void remove(FDSObject obj) {
		// Removing an object that is not in this group does nothing and reports nothing.
		if (d_children.remove(obj)) {
			obj.d_parent = null;
			report(Events::removed, obj);
		}
	}

	public void removeAll(Collection<? extends FDSObject> objs) {
		for (FDSObject obj : objs)
			remove(obj);
	}

	/** Every object inside this group, groups included, depth first. */
	public List<FDSObject> flatten() {
		// Groups are FDSObjects too, so nested groups appear in the result along with their
		// children.
		return flatten(FDSObject.class);
	}

	public <C> List<C> flatten(Class<C> type) {
		return Hierarchy.flatten(d_children, type);
	}
}
