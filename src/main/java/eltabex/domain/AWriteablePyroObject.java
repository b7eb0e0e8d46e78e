/*
 * Holds the state shared by writeable model objects: a mutable name, description, enabled and
 * force-write flags, and a map of extra FDS parameters.
 */
package eltabex.domain;

import java.util.LinkedHashMap;
import java.util.Map;

/** A model object written to FDS; custom FDS parameters are written verbatim. */
public abstract class AWriteablePyroObject implements IPyroObject {
	private String d_name;
	private String d_desc;
	/**
	 * New objects start enabled; force-write starts false.
	 */
	private boolean d_enabled = true;
	private boolean d_forceWrite;
	/**
	 * Insertion-ordered, so parameters iterate in the order they were first put.
	 */
	private final Map<String, Object> d_customFDSProps = new LinkedHashMap<>();

	protected AWriteablePyroObject(String name) {
		d_name = name;
	}

	@Override
	public String getName() { return d_name; }
	public void setName(String name) { d_name = name; }
	public String getDesc() { return d_desc; }
	public void setDesc(String desc) { d_desc = desc; }
	@Override
	public boolean isEnabled() { return d_enabled; }
	public void setEnabled(boolean enabled) { d_enabled = enabled; }
	public boolean isForceWrite() { return d_forceWrite; }
	public void setForceWrite(boolean forceWrite) { d_forceWrite = forceWrite; }
	public Map<String, Object> getCustomFDSProps() { return d_customFDSProps; }
}
