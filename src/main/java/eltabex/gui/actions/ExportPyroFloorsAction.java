/*
 * Writes each floor as one line of name and elevation, in insertion order.
 */
package eltabex.gui.actions;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import eltabex.domain.FloorManager;

public class ExportPyroFloorsAction {
	/** One line per floor: its name and elevation. */
	public static void writeFloorsFile(File file, FloorManager floors) throws IOException {
		try (PrintWriter out = new PrintWriter(file)) {
			// A floor Ground at 0.0 is written as Ground 0.0.
			for (Map.Entry<String, Double> floor : floors.entrySet())
				out.println(floor.getKey() + " " + floor.getValue());
		}
	}
}
