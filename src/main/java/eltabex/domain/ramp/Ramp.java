package eltabex.domain.ramp;

import java.util.Arrays;
import java.util.List;

import javax.vecmath.Point2d;

import eltabex.domain.AWriteablePyroObject;

/** A function of time: points with x = T and y = F. */
public class Ramp extends AWriteablePyroObject {
	private final List<Point2d> d_points;

	public Ramp(String name, Point2d... points) {
		super(name);
		// A fixed-size list backed by the points array: points can be replaced, but not added or
		// removed.
		d_points = Arrays.asList(points);
	}

	public List<Point2d> getPoints() { return d_points; }
}
