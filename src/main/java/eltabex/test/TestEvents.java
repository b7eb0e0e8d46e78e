/*
 * JUnit tests that check how the mediator batches model edits made between pauseUpdates and
 * resumeUpdates into one Events object for its observers. Each test builds a ModelComposite and
 * several Obstructions that share one box leaf and the default surface. It then registers an
 * anonymous TestListener whose update asserts on the channels returned by getAffectedChannels,
 * makes its edits while paused, resumes, and calls ensureEvent on the listener. Some tests run a
 * paused setup batch before attaching the listener, so only the second batch is checked.
 */
package eltabex.test;

import java.awt.Color;
import java.util.Arrays;
import java.util.Set;

import javax.vecmath.Point3d;

import junit.framework.TestCase;

import eltabex.PyroMod;
import eltabex.EltaBex;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.FDSObject;
import eltabex.domain.geom.ModelComposite;
import eltabex.domain.geom.Obstruction;
import eltabex.domain.test.TestListener;

import thunderheadeng.geometry.objs.AABoxGeom;
import thunderheadeng.geometry.objs.node.GeomNodeLeaf;
import thunderheadeng.geometry.objs.node.GeomNodeUtil;
import thunderheadeng.util.EventChannel;
import thunderheadeng.util.Events;

public class TestEvents extends TestCase {
	private EltaBex d_eltabex;
	private PyroMod d_pyMod;

	public TestEvents(String name) {
		super(name);
	}

	@Override
	protected void setUp() {
		// A fresh EltaBex is built for every test, so the observers and obstructions from one test
		// do not reach the next.
		d_eltabex = new EltaBex();
		d_pyMod = d_eltabex.getMediator();
	}

	/**
	 * Test that adding a bunch of ab's merges them to a single event.
	 */
	public void test_AddEventsMerged() {
		final ModelComposite comp1 = new ModelComposite();
		GeomNodeLeaf leaf = GeomNodeUtil.newNode(new AABoxGeom(new Point3d(0, 0,
				0), new Point3d(1, 1, 1), 0));
		Surface surf = d_pyMod.getDefaultSurface();
		// The four obstructions are distinct objects but share the same leaf and surface, so the
		// assertions below rely on object identity, not on their contents.
		final Obstruction ab1 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab2 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab3 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab4 = new Obstruction("test", leaf, new Surface[] {surf });
		Obstruction[] abArray = new Obstruction[] {ab3, ab4 };

		// The single ModelComposite channel must hold only comp1. The FDSObject channel queried
		// with ModelComposite must hold all four obstructions, both those added to comp1 and those
		// added straight to the obstruction list.
		TestListener listener = new TestListener() {
			@Override
			public void update(Events events) {
				super.update(events);

				//
				// validate comp
				//
				Set<EventChannel> channels = events
						.getAffectedChannels(ModelComposite.class,
								new Class[] {});
				assertEquals(1, channels.size());
				EventChannel chan = channels.iterator().next();
				assertEquals(1, chan.getAddedObjs().size());
				assertTrue(chan.getAddedObjs().contains(comp1));

				//
				// validate ab's
				//
				channels = events.getAffectedChannels(FDSObject.class,
						new Class[] {ModelComposite.class });
				assertEquals(1, channels.size());
				chan = channels.iterator().next();
				assertEquals(4, chan.getAddedObjs().size());
				assertTrue(chan.getAddedObjs().contains(ab1));
				assertTrue(chan.getAddedObjs().contains(ab2));
				assertTrue(chan.getAddedObjs().contains(ab3));
				assertTrue(chan.getAddedObjs().contains(ab4));

				// Ensure that all changes were captured in a single channel
				channels = events.getAffectedChannels(FDSObject.class,
						new Class[] {});
				// With an empty class array the query still yields exactly one channel, so the
				// children of comp1 and the top-level obstructions were recorded together rather
				// than split.
				assertEquals(1, channels.size());
				assertFalse(chan.hasRemovedObjs());
				assertFalse(chan.hasChangedObjs());
			}
		};
		// The listener is attached before the pause, so it receives the batch released by
		// resumeUpdates.
		d_pyMod.getEvents().addObserver(listener);
		d_pyMod.pauseUpdates();
		d_pyMod.getObstructions().add(comp1);
		comp1.add(ab1);
		comp1.add(ab2);
		// ab3 and ab4 bypass comp1 and go straight into the obstruction list, yet the listener
		// expects them in the same channel as ab1 and ab2.
		d_pyMod.getObstructions().addAll(Arrays.asList(abArray));
		d_pyMod.resumeUpdates();
		listener.ensureEvent();
	}

	/**
	 * Test that adding and removing ab's will cancel the adds and removal from
	 * an event (objects neither exist before the events or after)
	 */
	public void test_AddEventsCancelledByRemove() {
		final ModelComposite comp1 = new ModelComposite();
		GeomNodeLeaf leaf = GeomNodeUtil.newNode(new AABoxGeom(new Point3d(0, 0,
				0), new Point3d(1, 1, 1), 0));
		Surface surf = d_pyMod.getDefaultSurface();
		final Obstruction ab1 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab2 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab3 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab4 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab5 = new Obstruction("test", leaf, new Surface[] {surf });
		// Trace of the batch below: ab1 and ab5 are added to comp1 and then removed, and ab4 is
		// added to the list and then removed. Only ab2 and ab3 survive as adds, and nothing is
		// reported removed, because none of them existed before the batch.
		TestListener listener = new TestListener() {
			@Override
			public void update(Events events) {
				super.update(events);

				//
				// validate comp
				//
				Set<EventChannel> channels = events
						.getAffectedChannels(ModelComposite.class,
								new Class[] {});
				assertTrue(channels.iterator().next().getAddedObjs().contains(
						comp1));

				//
				// validate ab's
				//
				channels = events.getAffectedChannels(FDSObject.class,
						new Class[] {ModelComposite.class });
				EventChannel chan = channels.iterator().next();
				assertFalse(chan.getAddedObjs().contains(ab1)); // cancelled
																// through
																// removal
				assertTrue(chan.getAddedObjs().contains(ab2));
				assertTrue(chan.getAddedObjs().contains(ab3));
				assertFalse(chan.getAddedObjs().contains(ab4)); // cancelled
																// through
																// removal
				assertFalse(chan.getAddedObjs().contains(ab5));

				// Ensure that no changes were captured
				assertFalse(chan.hasRemovedObjs());
				assertFalse(chan.hasChangedObjs());
			}
		};
		d_pyMod.getEvents().addObserver(listener);
		d_pyMod.pauseUpdates();
		d_pyMod.getObstructions().add(comp1);
		comp1.add(ab1);
		comp1.add(ab2);
		// ab3 and ab4 share the listener's FDSObject channel with comp1's children, which is why
		// the ab4 removal cancels its add.
		d_pyMod.getObstructions().addAll(Arrays.asList(new Obstruction[] {ab3, ab4 }));
		comp1.add(ab5);
		// The removal of ab5 and ab1 cancels their adds from earlier in the same batch instead of
		// producing remove events.
		comp1.removeAll(Arrays.asList(new Obstruction[] {ab5, ab1 }));
		// Removing ab4 from the top-level list cancels the add made two lines above.
		d_pyMod.getObstructions().remove(ab4);
		d_pyMod.resumeUpdates();
		listener.ensureEvent();
	}

	/**
	 * Test that removing objects before adding them cancels the remove events
	 */
	public void test_RemoveEventsCancelledByAdd() {
		final ModelComposite comp = new ModelComposite();
		GeomNodeLeaf leaf = GeomNodeUtil.newNode(new AABoxGeom(new Point3d(0, 0,
				0), new Point3d(1, 1, 1), 0));
		Surface surf = d_pyMod.getDefaultSurface();
		final Obstruction ab1 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab2 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab3 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab4 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab5 = new Obstruction("test", leaf, new Surface[] {surf });
		TestListener listener = new TestListener() {
			@Override
			public void update(Events events) {
				super.update(events);
				//
				// validate ab's
				//
				Set<EventChannel> channels = events.getAffectedChannels(
						FDSObject.class, new Class[] {ModelComposite.class });
				// Expected net result of the second batch: ab2 is new, so it is added. ab5 was
				// present before and is gone, so it is removed. ab1 was removed and then re-added,
				// so it shows as changed instead of as both a remove and an add.
				EventChannel chan = channels.iterator().next();
				assertEquals(1, chan.getAddedObjs().size());
				assertEquals(1, chan.getRemovedObjs().size());
				assertEquals(1, chan.getChangedObjs().size());
				assertTrue(chan.getAddedObjs().contains(ab2));
				assertTrue(chan.getRemovedObjs().contains(ab5));
				assertTrue(chan.getChangedObjs().contains(ab1));
			}
		};

		//
		// setup
		//
		d_pyMod.pauseUpdates();
		d_pyMod.getObstructions().add(comp);
		comp.add(ab1);
		d_pyMod.getObstructions().addAll(Arrays.asList(new Obstruction[] {ab3, ab4 }));
		comp.add(ab5);
		d_pyMod.resumeUpdates();

		//
		// changes under test
		//
		d_pyMod.getEvents().addObserver(listener);
		d_pyMod.pauseUpdates();
		// Both objects existed before this batch, so these removals are the events that the next
		// line's re-add of ab1 must cancel.
		comp.removeAll(Arrays.asList(new Obstruction[] {ab5, ab1 }));
		// ab1 is re-added and appears as a change. ab2 was never in the model, so it is a plain
		// add.
		comp.addAll(Arrays.asList(new Obstruction[] {ab2, ab1 }));
		d_pyMod.resumeUpdates();
		listener.ensureEvent();
	}

	/**
	 * Test that adding an object and subsequently changing it lets the add
	 * eat up the change events.
	 */
	public void test_ChangeEventsEatenByPreviousAdd() {
		final ModelComposite comp = new ModelComposite();
		GeomNodeLeaf leaf = GeomNodeUtil.newNode(new AABoxGeom(new Point3d(0, 0,
				0), new Point3d(1, 1, 1), 0));
		Surface surf = d_pyMod.getDefaultSurface();
		final Obstruction ab1 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab2 = new Obstruction("test", leaf, new Surface[] {surf });
		TestListener listener = new TestListener() {
			@Override
			public void update(Events events) {
				super.update(events);
				//
				// validate ab's
				//
				Set<EventChannel> channels = events.getAffectedChannels(
						FDSObject.class, new Class[] {ModelComposite.class });
				// Two adds and nothing else: the colour change on ab1 is absorbed because ab1 is
				// already reported as added in the same batch.
				EventChannel chan = channels.iterator().next();
				assertEquals(2, chan.getAddedObjs().size());
				assertFalse(chan.hasChangedObjs());
				assertFalse(chan.hasRemovedObjs());
				assertTrue(chan.getAddedObjs().contains(ab1));
				assertTrue(chan.getAddedObjs().contains(ab2));
			}
		};

		//
		// setup
		//
		d_pyMod.getEvents().addObserver(listener);
		d_pyMod.pauseUpdates();
		d_pyMod.getObstructions().add(comp);
		comp.add(ab1);
		comp.add(ab2);
		// The change comes after the add within the same paused batch, which is the ordering this
		// test depends on.
		ab1.setColors(Color.RED);
		d_pyMod.resumeUpdates();
		listener.ensureEvent();
	}

	/**
	 * Test that setting some properties and subsequently removing an object
	 * eats up the change events for the removed object.
	 */
	public void test_ChangeEventsEatenByNextDelete() {
		final ModelComposite comp = new ModelComposite();
		GeomNodeLeaf leaf = GeomNodeUtil.newNode(new AABoxGeom(new Point3d(0, 0,
				0), new Point3d(1, 1, 1), 0));
		Surface surf = d_pyMod.getDefaultSurface();
		final Obstruction ab1 = new Obstruction("test", leaf, new Surface[] {surf });
		final Obstruction ab2 = new Obstruction("test", leaf, new Surface[] {surf });
		TestListener listener = new TestListener() {
			@Override
			public void update(Events events) {
				super.update(events);
				//
				// validate ab's
				//
				Set<EventChannel> channels = events.getAffectedChannels(
						FDSObject.class, new Class[] {ModelComposite.class });
				// ab1 must show only as removed, since its colour change is absorbed by the
				// removal. ab2 shows as changed, and there are no adds because both objects came
				// from the setup batch.
				EventChannel chan = channels.iterator().next();
				assertEquals(1, chan.getChangedObjs().size());
				assertEquals(1, chan.getRemovedObjs().size());
				assertFalse(chan.hasAddedObjs());
				assertTrue(chan.getChangedObjs().contains(ab2));
				assertTrue(chan.getRemovedObjs().contains(ab1));
			}
		};

		//
		// setup
		//
		d_pyMod.pauseUpdates();
		// The setup batch places ab2 and ab1 in comp before the listener is attached, so the later
		// batch sees them as existing objects.
		d_pyMod.getObstructions().add(comp);
		comp.add(ab2);
		comp.add(ab1);
		d_pyMod.resumeUpdates();

		//
		// changes under test
		//
		d_pyMod.getEvents().addObserver(listener);
		d_pyMod.pauseUpdates();
		// The colour change comes before the removal in the same batch, so the removal must
		// swallow it.
		ab1.setColors(Color.RED);
		comp.remove(ab1);
		// ab2 stays in the model, so its option change is the only change expected to survive.
		ab2.setOptions(1, true);
		d_pyMod.resumeUpdates();
		listener.ensureEvent();
	}
}
