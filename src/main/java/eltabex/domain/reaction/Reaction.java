/*
 * A named reaction with only the shared writeable-object state.
 */
package eltabex.domain.reaction;

import eltabex.domain.AWriteablePyroObject;

public class Reaction extends AWriteablePyroObject {
	public Reaction(String name) {
		super(name);
	}
}
