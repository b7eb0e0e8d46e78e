package eltabex.domain.ramp;

import thunderheadeng.units.UnitValue;

/** A value scaled over time by a ramp. */
public class RampedValue {
	public final UnitValue val;
	public final Ramp func;

	/**
	 * The value is kept unscaled; the ramp supplies the factor over time.
	 */
	public RampedValue(UnitValue val, Ramp func) {
		this.val = val;
		this.func = func;
	}
}
