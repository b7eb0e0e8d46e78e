// Stand-in for the maker's library.
package thunderheadeng.util;

public interface IEventObserver {
	void update(Events events);
}
