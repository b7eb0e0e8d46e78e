/*
 * Collects the key/value pairs of one FDS namelist and prints them as a single line: the group
 * name, the pairs, a closing slash and an optional trailing comment. Callers fill a record with
 * setValue and take the line from toString.
 */
package eltabex.io.fds;

import java.util.LinkedHashMap;
import java.util.Map;

import thunderheadeng.units.UnitValue;

/** One FDS namelist record, e.g. &VENT ID='V1', XB=0.0,1.0,0.0,1.0,0.0,0.0 / */
public class FDSRenderRecord {
	private final String d_group;
	/**
	 * A LinkedHashMap keeps keys in the order they were first set. Setting a key again replaces
	 * its value but keeps its place.
	 */
	private final Map<String, Object> d_values = new LinkedHashMap<>();
	private String d_comment;

	public FDSRenderRecord(String group) {
		d_group = group;
	}

	public void setValue(String key, Object value) {
		setValue(key, value, false);
	}

	/** Unless always, a null or false value is left out. */
	public void setValue(String key, Object value, boolean always) {
		// Example: setValue("OUTLINE", false) adds nothing, while setValue("OUTLINE", false, true)
		// writes OUTLINE=.FALSE.
		if (always || (value != null && !Boolean.FALSE.equals(value)))
			d_values.put(key, value);
	}

	public void setComment(String comment) {
		d_comment = comment;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("&").append(d_group);
		String sep = " ";
		for (Map.Entry<String, Object> e : d_values.entrySet()) {
			sb.append(sep).append(e.getKey()).append('=').append(format(e.getValue()));
			sep = ", ";
		}
		sb.append(" /");
		if (d_comment != null && !d_comment.isEmpty())
			sb.append(' ').append(d_comment);
		return sb.toString();
	}

	static String format(Object value) {
		if (value instanceof String)
			return "'" + value + "'";
		if (value instanceof Boolean)
			return (Boolean) value ? ".TRUE." : ".FALSE.";
		if (value instanceof UnitValue)
			return String.valueOf(((UnitValue) value).getValueNoUnit());
		return String.valueOf(value);
	}
}
