// Stand-in for the maker's library.
package thunderheadeng.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records adds, removes and changes, merged per object, and delivers them to the observers once
 * the outermost pause is resumed (at once when not paused).
 */
public class Events {
	private static final int NONE = 0, ADDED = 1, REMOVED = 2, CHANGED = 3;

	private final List<IEventObserver> d_observers = new ArrayList<>();
	private LinkedIdentityHashMap<Object, Integer> d_records = new LinkedIdentityHashMap<>();
	private int d_paused;

	public void addObserver(IEventObserver observer) { d_observers.add(observer); }
	public void pause() { d_paused++; }

	public void resume() {
		if (--d_paused == 0)
			deliver();
	}

	public void added(Object o) {
		// remove then add is a change
		record(o, state(o) == REMOVED ? CHANGED : ADDED);
	}

	public void removed(Object o) {
		// add then remove cancels both; a remove clears an earlier change
		record(o, state(o) == ADDED ? NONE : REMOVED);
	}

	public void changed(Object o) {
		// a change of an added or removed object is dropped
		record(o, state(o) == NONE ? CHANGED : state(o));
	}

	private int state(Object o) {
		Integer s = d_records.get(o);
		return s == null ? NONE : s;
	}

	private void record(Object o, int state) {
		d_records.put(o, state);
		if (d_paused == 0)
			deliver();
	}

	private void deliver() {
		if (d_records.values().stream().anyMatch(s -> s != NONE))
			for (IEventObserver observer : new ArrayList<>(d_observers))
				observer.update(this);
		d_records = new LinkedIdentityHashMap<>();
	}

	/** One channel of the recorded objects that are type and none of excluded; empty when none. */
	public Set<EventChannel> getAffectedChannels(Class<?> type, Class<?>[] excluded) {
		EventChannel chan = new EventChannel();
		records:
		for (Map.Entry<Object, Integer> e : d_records.entrySet()) {
			Object o = e.getKey();
			if (!type.isInstance(o))
				continue;
			for (Class<?> c : excluded)
				if (c.isInstance(o))
					continue records;
			int s = e.getValue();
			if (s != NONE)
				(s == ADDED ? chan.d_added : s == REMOVED ? chan.d_removed : chan.d_changed).add(o);
		}
		return chan.isModified() ? Collections.singleton(chan) : Collections.emptySet();
	}
}
