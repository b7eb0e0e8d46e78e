package eltabex.io.fds.v6.renderers;

import java.util.Map;

import javax.vecmath.Point2d;

import eltabex.domain.ramp.Ramp;
import eltabex.io.fds.FDSRenderRecord;
import eltabex.io.fds.IFDSRecordRenderer;
import eltabex.io.fds.v6.FDS6Const;

public final class RampRenderer {
	/** One &RAMP record per point of each ramp, under the ID it is mapped from. */
	public static void render(IFDSRecordRenderer out, Map<String, Ramp> ramps, PinConnectionRenderer pins) {
		for (Map.Entry<String, Ramp> e : ramps.entrySet()) {
			// A ramp of n points gives n records sharing one ID, in map order; an empty ramp
			// writes none.
			for (Point2d p : e.getValue().getPoints()) {
				FDSRenderRecord r = FDS6Const.newRenderRecord("RAMP");
				r.setValue("ID", e.getKey());
				r.setValue("T", p.x);
				r.setValue("F", p.y);
				out.render(r, e.getValue());
			}
		}
	}
}
