package eltabex.domain;

import java.util.Collection;
import java.util.Collections;

public interface IPyroObject {
	String getName();
	boolean isEnabled();

	/** The objects this one refers to, which an export must write too. */
	default Collection<? extends IPyroObject> getDependencies() {
		// Objects refer to nothing by default; FDSObject returns its surfaces.
		return Collections.emptyList();
	}
}
