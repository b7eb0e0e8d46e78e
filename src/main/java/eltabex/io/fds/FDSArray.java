/*
 * Formats each held value like a record value (strings quoted, booleans as .TRUE./.FALSE.) and
 * joins them with no spaces.
 */
package eltabex.io.fds;

import java.util.Arrays;
import java.util.stream.Collectors;

/** A value of several items, written comma-joined. */
public class FDSArray {
	private final Object[] d_values;

	public FDSArray(Object[] values) {
		d_values = values;
	}

	@Override
	public String toString() {
		return Arrays.stream(d_values).map(FDSRenderRecord::format).collect(Collectors.joining(","));
	}
}
