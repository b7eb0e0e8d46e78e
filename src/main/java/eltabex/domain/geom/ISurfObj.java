/*
 * What drawing and GE1 export need from a surfaced object: its enabled and visible flags and its
 * display geometry.
 */
package eltabex.domain.geom;

import eltabex.geom.IPyroDisplayProps;

import thunderheadeng.scene3d.geom.DisplayGeom;

/** An object drawn with surfaces. */
public interface ISurfObj {
	boolean isEnabled();
	boolean isVisible();
	DisplayGeom getDisplayGeom(IPyroDisplayProps props);
}
