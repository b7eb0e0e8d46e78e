package eltabex.domain;

/** The species, and the initial mass fractions. */
public class ExSpecList extends Hierarchy<IPyroObject> {
	/**
	 * Separate from the species held in the list itself; starts empty.
	 */
	private final Hierarchy<IPyroObject> d_initialFractions = new Hierarchy<>();

	public Hierarchy<IPyroObject> getInitialFractions() { return d_initialFractions; }
}
