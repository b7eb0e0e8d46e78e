// Stand-in for the maker's library.
package thunderheadeng.util;

import java.util.Set;

/** The added, removed and changed objects of one kind in one delivery. */
public class EventChannel {
	final Set<Object> d_added = new LinkedIdentityHashSet<>();
	final Set<Object> d_removed = new LinkedIdentityHashSet<>();
	final Set<Object> d_changed = new LinkedIdentityHashSet<>();

	public Set<Object> getAddedObjs() { return d_added; }
	public Set<Object> getRemovedObjs() { return d_removed; }
	public Set<Object> getChangedObjs() { return d_changed; }
	public boolean hasAddedObjs() { return !d_added.isEmpty(); }
	public boolean hasRemovedObjs() { return !d_removed.isEmpty(); }
	public boolean hasChangedObjs() { return !d_changed.isEmpty(); }
	public boolean isModified() { return hasAddedObjs() || hasRemovedObjs() || hasChangedObjs(); }
}
