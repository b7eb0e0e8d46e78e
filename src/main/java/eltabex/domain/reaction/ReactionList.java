package eltabex.domain.reaction;

import eltabex.domain.Hierarchy;

/** The reactions; the active one is the one FDS uses. */
public class ReactionList extends Hierarchy<Reaction> {
	/**
	 * Null until set; nothing checks that it is one of the listed reactions.
	 */
	private Reaction d_activeReaction;

	public Reaction getActiveReaction() { return d_activeReaction; }
	public void setActiveReaction(Reaction reaction) { d_activeReaction = reaction; }
}
