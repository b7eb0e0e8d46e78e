package eltabex.domain;

/** The input of an object: the device or control that activates it. */
public class InputPin {
	/**
	 * Null until set; nothing checks that the source is in the model.
	 */
	private IPyroObject d_source;

	public IPyroObject getSource() { return d_source; }
	public void setSource(IPyroObject source) { d_source = source; }
}
