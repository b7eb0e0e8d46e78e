/*
 * Builds a small demonstration model, writes it to example.fds in the folder named by the first
 * argument, and prints that file. Surfaces and devices go into the model's own lists as well as
 * being referenced by the objects that use them.
 */
package eltabex;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import eltabex.domain.Device;
import eltabex.domain.Grid;
import eltabex.domain.appearance.Material;
import eltabex.domain.boundcond.surf.PredefSurf;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.Obstruction;
import eltabex.domain.geom.Vent;
import eltabex.domain.ramp.Ramp;
import eltabex.domain.ramp.RampedValue;
import eltabex.domain.view.View;
import eltabex.io.fds.FDSRenderProps;
import eltabex.io.fds.v6.FDS6Renderer;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.objs.AABoxGeom;
import thunderheadeng.geometry.objs.AARectangle;
import thunderheadeng.geometry.objs.node.GeomNodeUtil;
import thunderheadeng.image.Image;
import thunderheadeng.scene3d.geom.MatChannel;
import thunderheadeng.scene3d.geom.Texture;
import thunderheadeng.units.UnitValue;

/** Builds a small model, exports it to the folder given and prints the FDS input file. */
public class ExportExample {
	public static void main(String[] args) throws Exception {
		// args[0] must be present; with no arguments this line throws
		// ArrayIndexOutOfBoundsException.
		File fds = new File(args[0], "example.fds");
		fds.getParentFile().mkdirs();
		new FDS6Renderer(buildModel()).renderFile(fds, new FDSRenderProps(true));
		System.out.print(Files.readString(fds.toPath()));
	}

	/** Two touching grids, an open door, a blower on a detector, a textured table, a view, a floor. */
	public static PyroMod buildModel() {
		// A fresh model already holds the predefined surfaces, so OPEN can be looked up for the
		// door.
		PyroMod model = new EltaBex().getMediator();
		// Each mesh is a 2 m cube; MESH1 spans x 0 to 2 and MESH2 x 2 to 4, so they share the
		// plane x = 2.
		model.getGridManager().add(new Grid("MESH1", new AABox(new Point3d(0, 0, 0), new Point3d(2, 2, 2))));
		model.getGridManager().add(new Grid("MESH2", new AABox(new Point3d(2, 0, 0), new Point3d(4, 2, 2))));
		// Plane 0 is x: the door sits at x = 4 on MESH2's far face, spanning y 0 to 1 and z 0 to
		// 2.
		model.getObstructions().add(new Vent("Door", model.getSurfaceMgr().get(PredefSurf.OPEN), new Vent.VentGeom(
				new AARectangle(0, 4, 0, 0, 1, 2, false), new Vector3d(1, 0, 0), null, null, null)));

		Surface blower = new Surface("BLOWER", Color.BLUE);
		model.getSurfaceMgr().add(blower);
		// Plane 2 is z: the supply lies on MESH1's floor z = 0, with x and y each from 0.5 to 1.5,
		// facing up.
		Vent supply = new Vent("Supply", blower, new Vent.VentGeom(
				new AARectangle(2, 0, 0.5, 0.5, 1.5, 1.5, false), new Vector3d(0, 0, 1), null, null, null));
		// Points are (T, F): F is 0 at time 0 and 1 at time 10.
		Ramp gust = new Ramp("Gust", new Point2d(0, 0), new Point2d(10, 1));
		supply.setOpenProps(new Vent.OpenProps(new UnitValue(20, "C"), new RampedValue(new UnitValue(5, "Pa"), gust)));
		Device detector = new Device("DET");
		model.getDevices().add(detector);
		supply.getInputPin().setSource(detector);
		model.getObstructions().add(supply);

		Material wood = new Material("Wood");
		wood.getAttributes().setTexture(MatChannel.DIFFUSE, new Texture(new Image("wood.png", new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB))));
		Surface table = new Surface("TABLE", Color.ORANGE);
		table.setAppearance(wood);
		model.getSurfaceMgr().add(table);
		// A 0.5 m square box, 0.8 m tall; its single surface serves every face.
		model.getObstructions().add(new Obstruction("Table", GeomNodeUtil.newNode(
				new AABoxGeom(new Point3d(1, 1, 0), new Point3d(1.5, 1.5, 0.8), 0)), new Surface[] {table}));

		model.getViews().add(new View("Corner", new Point3d(0, 0, 2), new Point3d(4, 2, 0)));
		model.getFloors().put("Ground", 0.0);
		return model;
	}
}
