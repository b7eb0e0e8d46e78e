/*
 * Runs the FDS 6 export end to end. Each test builds a model, writes it through FDS6Renderer into
 * a fresh temporary folder, and compares the FDS text and the companion files it reads back. The
 * GE1 and views preferences decide which companion files are written, and they persist in the user
 * preference node. So setUp switches both off, and only the tests that need them turn them on.
 */
package eltabex.io.fds.test;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import junit.framework.TestCase;

import eltabex.EltaBex;
import eltabex.ExportExample;
import eltabex.PyroMod;
import eltabex.PyroPrefs;
import eltabex.domain.Grid;
import eltabex.domain.boundcond.surf.PredefSurf;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.ModelComposite;
import eltabex.domain.geom.Vent;
import eltabex.domain.ramp.Ramp;
import eltabex.io.fds.FDSRenderProps;
import eltabex.io.fds.FDSRenderer;
import eltabex.io.fds.v6.FDS6Renderer;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.objs.AARectangle;
import thunderheadeng.units.UnitValue;

public class FDSExportTest extends TestCase {
	/**
	 * This node persists between runs, which is why each test starts from reset flags.
	 */
	private final Preferences d_prefs = Preferences.userNodeForPackage(PyroPrefs.class);
	private File d_dir;

	@Override
	protected void setUp() throws IOException {
		// A new folder per test keeps copied images and earlier files from leaking into the
		// image-reuse checks.
		d_dir = Files.createTempDirectory("export").toFile();
		d_prefs.putBoolean(PyroPrefs.SMVPREF_USEGE1, false);
		d_prefs.putBoolean(PyroPrefs.SMVPREF_WRITEVIEWS, false);
	}

	private String export(PyroMod model, String fdsFile) throws IOException {
		// Full output is always on here, so every .ini is expected to carry a GRIDBOUNDS block.
		new FDS6Renderer(model).renderFile(new File(d_dir, fdsFile), new FDSRenderProps(true));
		return read(fdsFile);
	}

	private String read(String file) throws IOException {
		return Files.readString(new File(d_dir, file).toPath());
	}

	private static long count(String text, String prefix) {
		// Counts the lines that start with prefix; used to tally the GEOM and FACE lines of the
		// geometry file.
		return text.lines().filter(l -> l.startsWith(prefix)).count();
	}

	public void testExportWritesVentsAndRamps() throws IOException {
		// Expects a CHID of run_1 from "run 1.fds", the two vents in model order, and one RAMP
		// record per point of the generated ramp.
		assertEquals("&HEAD CHID='run_1' /\n"
				+ "&VENT ID='Door', SURF_ID='OPEN', XB=4.0,4.0,0.0,1.0,0.0,2.0, IOR=1 /\n"
				+ "&VENT ID='Supply', SURF_ID='BLOWER', XB=0.5,1.5,0.5,1.5,0.0,0.0, IOR=3, TMP_EXTERIOR=20.0, "
				+ "DYNAMIC_PRESSURE=5.0, PRESSURE_RAMP='Supply_PRESSURE_RAMP', DEVC_ID='DET' /\n"
				+ "&RAMP ID='Supply_PRESSURE_RAMP', T=0.0, F=0.0 /\n"
				+ "&RAMP ID='Supply_PRESSURE_RAMP', T=10.0, F=1.0 /\n"
				+ "&TAIL /\n", export(ExportExample.buildModel(), "run 1.fds"));
	}

	public void testNameHelpers() {
		// The folder and the extension are dropped, and the space and the inner dot become
		// underscores.
		assertEquals("my_run_v1", FDSRenderer.getProperCHID(" dir/my run.v1.fds ", 30));
		// The length limit of 3 applies after the extension is removed.
		assertEquals("abc", FDSRenderer.getProperCHID("abcdef.fds", 3));
		assertNull(FDSRenderer.getProperCHID(null, 30));
		assertEquals("abc", FDSRenderer.getProperTitle("  abcdef ", 3));
		FDSRenderer.Filenames names = new FDSRenderer.Filenames(new File("d", "my case.fds"));
		assertEquals("d", names.dir.getPath());
		assertEquals("my_case.pyrofloors", names.floors);
	}

	/**
	 * A 1x1 vent on a z plane at height z, spanning x and y from 0 to 1 and facing +z.
	 */
	private static Vent vent(String name, Surface surf, double z) {
		return new Vent(name, surf, new Vent.VentGeom(new AARectangle(2, z, 0, 0, 1, 1, false), new Vector3d(0, 0, 1), null, null, null));
	}

	/** Snapping to a mesh face, unique IDs, a control on the pin, colours, and disabled groups. */
	public void testVentRules() throws IOException {
		PyroMod model = new EltaBex().getMediator();
		model.getGridManager().add(new Grid("MESH", new AABox(new Point3d(0, 0, 0), new Point3d(2, 2, 2))));
		Surface surf = model.getDefaultSurface();
		// Just above the mesh top at z=2, so the export is expected to snap it to 2.0.
		Vent top = vent("V", surf, 2.0000005);
		top.setFireSpreadRate(new UnitValue(0.5, "m/s"));
		top.getCustomFDSProps().put("MULT_ID", "M");
		// Same name as top, so it is expected to come out as V2.
		Vent mid = vent("V", surf, 1);
		mid.getInputPin().setSource(new Ramp("CTRL"));
		// Alpha 51 gives 51/255 = 0.2, expected as TRANSPARENCY=0.2 next to RGB=255,0,0.
		mid.setColors(new Color(255, 0, 0, 51));
		mid.setOptions(1, true);
		ModelComposite off = new ModelComposite();
		off.setEnabled(false);
		model.getObstructions().addAll(List.of(top, mid, off));
		// Its parent group is disabled, so this vent must not appear in the output.
		off.add(vent("Hidden", surf, 1));

		String fds = export(model, "rules.fds");
		// A spread rate adds XYZ at the vent centre (0.5,0.5,2.0), and the custom MULT_ID follows
		// the built-in keys.
		assertTrue(fds, fds.contains("&VENT ID='V', SURF_ID='INERT', XB=0.0,1.0,0.0,1.0,2.0,2.0, IOR=3, SPREAD_RATE=0.5, "
				+ "XYZ=0.5,0.5,2.0, MULT_ID='M' /"));
		// CTRL_ID rather than DEVC_ID, because the pin's source is a Ramp and not a Device.
		assertTrue(fds, fds.contains("&VENT ID='V2', SURF_ID='INERT', XB=0.0,1.0,0.0,1.0,1.0,1.0, IOR=3, RGB=255,0,0, "
				+ "TRANSPARENCY=0.2, OUTLINE=.TRUE., CTRL_ID='CTRL' /"));
		assertFalse(fds.contains("Hidden"));
	}

	public void testCompanionFiles() throws IOException {
		d_prefs.putBoolean(PyroPrefs.SMVPREF_USEGE1, true);
		d_prefs.putBoolean(PyroPrefs.SMVPREF_WRITEVIEWS, true);
		PyroMod model = ExportExample.buildModel();
		export(model, "c.fds");
		// The material's texture is expected to be copied beside the FDS file.
		assertTrue(new File(d_dir, "wood.png").exists());
		String ge1 = read("c.ge1");
		assertTrue(ge1.startsWith("[APPEARANCE]\n6\nINERT\n"));
		assertTrue(ge1.contains("TABLE\n255 200 0\nwood.png\n[FACES]\n8\n"));
		assertEquals("Corner 0.0 0.0 2.0 4.0 2.0 0.0\n", read("c.views"));
		assertEquals("Ground 0.0\n", read("c.pyrofloors"));
		// With the views preference on, views go to c.views, so c.ini has no VIEW block.
		assertEquals("SHOWGE1\n 1\nGRIDBOUNDS\n 0.0 4.0 0.0 2.0 0.0 2.0\n", read("c.ini"));
		// MESH1: 12 faces (none where MESH2 touches, 8 around the blower); MESH2: 5 (half the door side);
		// the table 6, the blower 1, the open door none
		String geom = read("c.pyrogeom");
		assertEquals(4, count(geom, "GEOM"));
		assertEquals(24, count(geom, "FACE"));

		d_prefs.putBoolean(PyroPrefs.SMVPREF_USEGE1, false);
		d_prefs.putBoolean(PyroPrefs.SMVPREF_WRITEVIEWS, false);
		model.getSimParams().getMisc().setSurfDefault(model.getSurfaceMgr().get(PredefSurf.MIRROR));
		export(model, "d.fds");
		// With views off, the view moves into the ini in Smokeview units: 0.0 0.0 2.0 over a size
		// of 4 gives 0.0 0.0 0.5.
		assertEquals("GRIDBOUNDS\n 0.0 4.0 0.0 2.0 0.0 2.0\nVIEW\n Corner\n 0.0 0.0 0.5 1.0 0.5 0.0\n", read("d.ini"));
		assertFalse(new File(d_dir, "d.views").exists());
		assertFalse(new File(d_dir, "d.ge1").exists());
		// a mirror default surface: no mesh boundaries
		geom = read("d.pyrogeom");
		assertEquals(2, count(geom, "GEOM"));
		// 7 = the table's 6 faces plus the blower's 1.
		assertEquals(7, count(geom, "FACE"));
	}

	public void testImageReuseAndAlternateName() throws IOException {
		PyroMod model = ExportExample.buildModel();
		File png = new File(d_dir, "wood.png");
		// Name expected for a second copy when wood.png already holds different pixels: the name's
		// hash code plus the image size.
		File alt = new File(d_dir, "wood.png".hashCode() + "-4x4.png");
		export(model, "a.fds");
		// A second export with identical pixels must reuse wood.png and write no alternate.
		export(model, "a.fds");
		assertFalse(alt.exists());

		BufferedImage other = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		other.setRGB(0, 0, -1);
		// Other pixels in wood.png force an alternate file and leave the existing file as it is.
		ImageIO.write(other, "png", png);
		export(model, "a.fds");
		assertTrue(alt.exists());
		assertEquals(-1, ImageIO.read(png).getRGB(0, 0));

		alt.delete();
		// A file that is not an image is treated the same way: the alternate is written.
		Files.writeString(png.toPath(), "not an image");
		export(model, "a.fds");
		assertTrue(alt.exists());
	}
}
