package eltabex.io.fds;

import eltabex.domain.IPyroObject;

/** Receives the FDS records of an export. */
public interface IFDSRecordRenderer {
	FDSRenderProps props();
	/**
	 * obj is the object the record came from, e.g. the ramp for each RAMP record.
	 */
	void render(FDSRenderRecord record, IPyroObject obj);
}
