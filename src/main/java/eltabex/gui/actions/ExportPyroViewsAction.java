/*
 * Writes each view as one space-separated line: name, eye x y z, then target x y z.
 */
package eltabex.gui.actions;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import eltabex.domain.view.View;
import eltabex.domain.view.ViewList;

public class ExportPyroViewsAction {
	/** One line per view: its name, eye and target. */
	public static void writeViewsFile(File file, ViewList views) throws IOException {
		try (PrintWriter out = new PrintWriter(file)) {
			// The example's Corner view becomes Corner 0.0 0.0 2.0 4.0 2.0 0.0.
			for (View v : views)
				out.println(v.getName() + " " + v.getEye().x + " " + v.getEye().y + " " + v.getEye().z
						+ " " + v.getTarget().x + " " + v.getTarget().y + " " + v.getTarget().z);
		}
	}
}
