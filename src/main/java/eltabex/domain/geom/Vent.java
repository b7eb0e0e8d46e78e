/*
 * A flat axis-aligned rectangle carrying one surface, with optional settings that stay null until
 * set: fire spread rate, outside conditions when open, an evacuation mesh and a texture origin.
 * VentGeom is the rectangle itself, extended with normal, centre point, louver and radius, so
 * mesh-boundary code can read its plane and bounds directly. The input pin holds the object that
 * activates the vent.
 */
package eltabex.domain.geom;

import java.util.List;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import eltabex.domain.Grid;
import eltabex.domain.InputPin;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.ramp.RampedValue;
import eltabex.geom.IPyroDisplayProps;

import thunderheadeng.geometry.objs.AARectangle;
import thunderheadeng.geometry.objs.node.GeomNodeLeaf;
import thunderheadeng.scene3d.geom.DisplayGeom;
import thunderheadeng.units.UnitPoint3D;
import thunderheadeng.units.UnitValue;

/** A rectangle on a solid surface or a mesh boundary that applies a surface there. */
public class Vent extends FDSObject implements ISurfObj {
	private final VentGeom d_geom;
	/**
	 * Created with the vent; callers set its source rather than replacing the pin.
	 */
	private final InputPin d_inputPin = new InputPin();
	private UnitValue d_fireSpreadRate;
	private OpenProps d_openProps;
	private Grid d_evac;
	private Point3d d_textureOrigin;

	/**
	 * The surface becomes element 0 of the inherited surface array, which getSurface reads back.
	 */
	public Vent(String name, Surface surf, VentGeom geom) {
		super(name, surf);
		d_geom = geom;
	}

	public Surface getSurface() { return getSurfaces()[0]; }
	public VentGeom getVentGeom() { return d_geom; }
	public Vector3d getNormal() { return d_geom.normal; }
	public UnitPoint3D getCenterPoint() { return d_geom.centerPoint; }
	public Vector3d getLouver() { return d_geom.louver; }
	public UnitValue getRadius() { return d_geom.radius; }
	public InputPin getInputPin() { return d_inputPin; }
	public UnitValue getFireSpreadRate() { return d_fireSpreadRate; }
	public void setFireSpreadRate(UnitValue rate) { d_fireSpreadRate = rate; }
	public OpenProps getOpenProps() { return d_openProps; }
	public void setOpenProps(OpenProps props) { d_openProps = props; }
	/** The evacuation mesh, or null. */
	public Grid getEvac() { return d_evac; }
	public void setEvac(Grid evac) { d_evac = evac; }
	public Point3d getTextureOrigin() { return d_textureOrigin; }
	public void setTextureOrigin(Point3d origin) { d_textureOrigin = origin; }

	@Override
	public DisplayGeom getDisplayGeom(IPyroDisplayProps props) {
		// Draws the rectangle as a single face, coloured as FDSObject decides.
		return toDisplayGeom(new GeomNodeLeaf(List.of(d_geom.toFace())));
	}

	public static class VentGeom extends AARectangle {
		public final Vector3d normal;
		public final UnitPoint3D centerPoint;
		public final Vector3d louver;
		public final UnitValue radius;

		/**
		 * Centre point, louver and radius may be null; both vents in ExportExample pass null for
		 * all three.
		 */
		public VentGeom(AARectangle rect, Vector3d normal, UnitPoint3D centerPoint, Vector3d louver, UnitValue radius) {
			super(rect);
			this.normal = normal;
			this.centerPoint = centerPoint;
			this.louver = louver;
			this.radius = radius;
		}
	}

	/** The conditions outside an open vent. */
	public static class OpenProps {
		public final UnitValue temp;
		public final RampedValue pressure;

		public OpenProps(UnitValue temp, RampedValue pressure) {
			this.temp = temp;
			this.pressure = pressure;
		}
	}
}
