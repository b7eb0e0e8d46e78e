/*
 * A named HVAC leak with only the shared writeable-object state.
 */
package eltabex.domain.hvac;

import eltabex.domain.AWriteablePyroObject;

public class HvacLeak extends AWriteablePyroObject {
	public HvacLeak(String name) {
		super(name);
	}
}
