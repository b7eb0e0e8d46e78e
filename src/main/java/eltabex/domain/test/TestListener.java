package eltabex.domain.test;

import junit.framework.Assert;

import thunderheadeng.util.Events;
import thunderheadeng.util.IEventObserver;

/** An observer for tests; ensureEvent fails the test when no update came. */
public abstract class TestListener implements IEventObserver {
	/**
	 * Never reset, so a single update makes ensureEvent pass from then on.
	 */
	private boolean d_updated;

	@Override
	public void update(Events events) {
		d_updated = true;
	}

	public void ensureEvent() {
		Assert.assertTrue("no event was delivered", d_updated);
	}
}
