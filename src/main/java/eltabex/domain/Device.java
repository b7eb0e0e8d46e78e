/*
 * A named device with only the shared writeable-object state.
 */
package eltabex.domain;

public class Device extends AWriteablePyroObject {
	public Device(String name) {
		super(name);
	}
}
