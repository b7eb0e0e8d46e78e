/*
 * Writes an FDS 6 export. The input file opens with a HEAD record, followed by the records the
 * object renderers produce, then TAIL. After the file is closed, the companion files (geometry,
 * ini, floors, and optionally GE1 and views) are written beside it. Texture images are copied
 * first, so their file names can be passed to both the record renderers and the GE1 writer. User
 * preferences, read at export time, decide whether GE1 and views are written.
 */
package eltabex.io.fds.v6;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import eltabex.PyroMod;
import eltabex.PyroPrefs;
import eltabex.domain.IPyroObject;
import eltabex.domain.dependencies.DepSnapshot;
import eltabex.io.fds.FDSRenderProps;
import eltabex.io.fds.FDSRenderRecord;
import eltabex.io.fds.FDSRenderer;
import eltabex.io.fds.IFDSRecordRenderer;
import eltabex.io.fds.v6.renderers.AFDS6Renderer;
import eltabex.io.fds.v6.renderers.ExSpecRenderer;
import eltabex.io.fds.v6.renderers.FDSNameMap;
import eltabex.io.fds.v6.renderers.PinConnectionRenderer;
import eltabex.io.fds.v6.renderers.VentRenderer;

import thunderheadeng.image.IImage;
import thunderheadeng.util.theUtil;

/** Exports a model as an FDS 6 input file and its Smokeview companion files. */
public class FDS6Renderer extends FDSRenderer {
	public FDS6Renderer(PyroMod model) {
		super(model);
	}

	@Override
	public void renderObjects(IFDSRecordRenderer out, Collection<? extends IPyroObject> objs, DepSnapshot deps, Map<IImage, String> decImgFiles) {
		// Built anew on each call, so the name map and the last map start empty. IDs such as V2
		// are therefore unique within one file only.
		AFDS6Renderer rend = new VentRenderer(new PinConnectionRenderer(), new FDSNameMap(), new ExSpecRenderer(), new HashMap<>());
		Set<Class<? extends IPyroObject>> types = new HashSet<>();
		rend.getPyroTypes(types);
		for (IPyroObject obj : deps.getObjects())
			rend.markDependency(deps, obj, true);
		// Only objects whose type the renderer declared are passed on; everything else in objs is
		// skipped without notice.
		rend.render(out, theUtil.filter(objs, o -> types.stream().anyMatch(t -> t.isInstance(o))));
	}

	@Override
	protected void renderFileForVersion(File fdsFile, FDSRenderProps props, Collection<? extends IPyroObject> objs, DepSnapshot deps) throws IOException {
		Filenames names = new Filenames(fdsFile);
		PyroMod model = getModel();
		Map<IImage, String> imgFiles = copyImages(model.getMaterialMgr(), names.dir, deps.getObjects());
		// Try-with-resources flushes and closes the FDS file before any companion file is written.
		try (PrintWriter w = new PrintWriter(fdsFile, StandardCharsets.UTF_8)) {
			w.println("&HEAD CHID='" + names.chid + "' /");
			renderObjects(new IFDSRecordRenderer() {
				@Override
				public FDSRenderProps props() { return props; }
				@Override
				public void render(FDSRenderRecord record, IPyroObject obj) { w.println(record); }
			}, objs, deps, imgFiles);
			w.println("&TAIL /");
		}
		if (PyroPrefs.getBoolean(PyroPrefs.SMVPREF_USEGE1))
			writeGE1(names.dir, names.ge1, model, imgFiles);
		writeGeom(names.dir, names.geom, model);
		write(names.dir, names.ini, props.isFullOutput(), objs);
		if (PyroPrefs.getBoolean(PyroPrefs.SMVPREF_WRITEVIEWS))
			writeViews(names.dir, names.views, model.getViews());
		writeFloors(names.dir, names.floors, model.getFloors());
	}
}
