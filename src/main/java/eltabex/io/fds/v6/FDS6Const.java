/*
 * Creates an empty FDS record for the given namelist group.
 */
package eltabex.io.fds.v6;

import eltabex.io.fds.FDSRenderRecord;

public final class FDS6Const {
	public static FDSRenderRecord newRenderRecord(String group) {
		return new FDSRenderRecord(group);
	}
}
