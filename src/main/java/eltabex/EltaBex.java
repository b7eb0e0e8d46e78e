/*
 * Holds one model, created with this object and returned by getMediator.
 */
package eltabex;

public class EltaBex {
	private final PyroMod d_mediator = new PyroMod();

	public PyroMod getMediator() { return d_mediator; }
}
