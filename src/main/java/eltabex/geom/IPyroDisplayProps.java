/*
 * Settings a display-geometry builder may read: hole cutting, curve and face error, clipping and
 * rasterization.
 */
package eltabex.geom;

import eltabex.domain.rasterization.FDSRasterization;
import eltabex.mv.displays.ClippingManager;

/** How geometry is prepared for display. */
public interface IPyroDisplayProps {
	boolean getCutHoles();
	double getCurveError();
	double getFaceError();
	ClippingManager getClippingManager();
	FDSRasterization getRasterizer();
}
