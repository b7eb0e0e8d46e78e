package eltabex.legacy_2012_1.thunderheadeng.util;

import java.util.Set;

import thunderheadeng.util.EventChannel;

/** The 2012 events: the recorded objects are queried by class, subclasses included. */
public class Events extends thunderheadeng.util.Events {
	public void addObserver(IEventObserver observer) {
		// The events passed to the wrapper are ignored; the observer gets this object to query.
		super.addObserver(events -> observer.update(this));
	}

	public EventChannel getEvents(Class<?> type) {
		Set<EventChannel> channels = getAffectedChannels(type, new Class<?>[0]);
		// No matching channel gives a new empty one, never null; of several, the set's first.
		return channels.isEmpty() ? new EventChannel() : channels.iterator().next();
	}
}
