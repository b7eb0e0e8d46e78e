/*
 * Checks that Events, paused while eight objects are added and then resumed, gives a registered
 * observer per-class views that follow the class hierarchy. Each view reports a change and the
 * added objects of that class or its subclasses. The observer holds all the assertions, so they
 * run inside resume().
 */
package eltabex.legacy_2012_1.thunderheadeng.util.test;

import java.util.Set;

import junit.framework.TestCase;

import eltabex.legacy_2012_1.thunderheadeng.util.Events;
import eltabex.legacy_2012_1.thunderheadeng.util.IEventObserver;
import eltabex.legacy_2012_1.thunderheadeng.util.IdentityHashSet;
import eltabex.legacy_2012_1.thunderheadeng.util.Sets;

public class EventsTest extends TestCase {
	/**
	 * Two instances of each class in a two-rooted hierarchy; aa2, ba1 and ba2 are never added, so
	 * they test exclusion.
	 */
	private final A a1 = new A();
	private final A a2 = new A();
	private final AA aa1 = new AA();
	private final AA aa2 = new AA();
	private final AB ab1 = new AB();
	private final AB ab2 = new AB();
	private final B b1 = new B();
	private final B b2 = new B();
	private final BA ba1 = new BA();
	private final BA ba2 = new BA();
	private final BB bb1 = new BB();
	private final BB bb2 = new BB();
	private final Object EVT1 = new Object();
	private final Object EVT2 = new Object();
	private final Object EVT3 = new Object();
	
	private Events events;

	@Override
	protected void setUp() throws Exception {
		events = new Events();
	}

	public void testCompositeRecords() {
		// An identity hash set of eight objects: five on the A side (a1, a2, aa1, ab1, ab2) and
		// three on the B side (b1, bb1, bb2).
		final Set<Object> addObjs = Sets.fromArrayIHS(new Object[] {
				a1, a2, aa1, ab1, ab2, b1, bb1, bb2
		});

		//observer that checks the collected events
		events.addObserver(new IEventObserver() {
			@Override
			public void update(Events events) {
				//verifies that the class hierarchy of the registered objects
				//works
				assertFalse(events.getEvents(BA.class).isModified());
				assertTrue(events.getEvents(Object.class).isModified());
				// The Object view sees every added object: 5 A-side plus 3 B-side makes 8.
				assertEquals(8, events.getEvents(Object.class).getAddedObjs().size());
				assertTrue(events.getEvents(Object.class).getAddedObjs().contains(ab1));
				assertTrue(events.getEvents(Object.class).getAddedObjs().contains(a1));
				assertFalse(events.getEvents(Object.class).getAddedObjs().contains(ba1));
				
				assertTrue(events.getEvents(A.class).isModified());
				// The A view counts A and both subclasses: a1, a2, aa1, ab1 and ab2 make 5.
				assertEquals(5, events.getEvents(A.class).getAddedObjs().size());
				assertTrue(events.getEvents(A.class).getAddedObjs().contains(a1));
				assertTrue(events.getEvents(A.class).getAddedObjs().contains(a2));
				assertTrue(events.getEvents(A.class).getAddedObjs().contains(aa1));
				assertTrue(events.getEvents(A.class).getAddedObjs().contains(ab1));
				assertTrue(events.getEvents(A.class).getAddedObjs().contains(ab2));
				assertFalse(events.getEvents(A.class).getAddedObjs().contains(b1));
				assertFalse(events.getEvents(A.class).getAddedObjs().contains(bb1));
				assertFalse(events.getEvents(A.class).getAddedObjs().contains(ba2));
				
				assertTrue(events.getEvents(B.class).isModified());
				
				assertTrue(events.getEvents(BB.class).isModified());
				// Only bb1 and bb2 are BB instances; b1 is a plain B and must not appear.
				assertEquals(2, events.getEvents(BB.class).getAddedObjs().size());
				assertTrue(events.getEvents(BB.class).getAddedObjs().contains(bb1));
				assertTrue(events.getEvents(BB.class).getAddedObjs().contains(bb2));
				
				//test that the actual value was correct
				final Set<Object> testObjs = new IdentityHashSet<Object>();
				for (Object o : events.getEvents(Object.class).getAddedObjs()) {
					testObjs.add(o);
				}
				assertEquals(addObjs, testObjs);
			}
		});

		//trip the event with pause/resume
		events.pause();
		for (Object obj : addObjs) {
			events.added(obj);
		}
		events.resume();
	}

	/**
	 * Two separate roots, A and B, each with two subclasses, so membership can be checked both
	 * within and across branches.
	 */
	private static class A { };
	private static class AA extends A { };
	private static class AB extends A { };
	private static class B { };
	private static class BA extends B { };
	private static class BB extends B { };

}
