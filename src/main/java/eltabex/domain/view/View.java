package eltabex.domain.view;

import javax.vecmath.Point3d;

import eltabex.domain.AWriteablePyroObject;

/** A camera: its eye and the point it looks at. */
public class View extends AWriteablePyroObject {
	private final Point3d d_eye;
	private final Point3d d_target;

	public View(String name, Point3d eye, Point3d target) {
		super(name);
		d_eye = eye;
		d_target = target;
	}

	/**
	 * Returns the stored points themselves, so changing one moves the camera.
	 */
	public Point3d getEye() { return d_eye; }
	public Point3d getTarget() { return d_target; }
}
