package eltabex.io.fds;

import java.util.Collection;
import java.util.function.Function;

import eltabex.domain.Grid;
import eltabex.domain.IPyroObject;

import thunderheadeng.util.theUtil;

public class FDSRenderProps {
	private final boolean d_fullOutput;

	public FDSRenderProps(boolean fullOutput) {
		d_fullOutput = fullOutput;
	}

	public boolean isFullOutput() { return d_fullOutput; }

	/** Gives the grids that vents snap to: the grids among the exported objects. */
	public Function<Collection<? extends IPyroObject>, Collection<?>> getRasterGridSupplier() {
		// Only grids among the objects passed in count, and they are picked anew on each call.
		return objs -> theUtil.filter(objs, Grid.class);
	}
}
