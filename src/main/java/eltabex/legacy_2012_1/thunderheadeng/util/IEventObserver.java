/*
 * Called with the legacy Events object it was registered on.
 */
package eltabex.legacy_2012_1.thunderheadeng.util;

public interface IEventObserver {
	void update(Events events);
}
