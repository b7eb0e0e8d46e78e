package eltabex.io.fds;

import eltabex.domain.IPyroObject;
import eltabex.domain.geom.FDSObject;

/** Enabled objects whose enclosing groups are all enabled too. */
public class FDSEnabledFilter extends EnabledFilter {
	@Override
	public boolean test(IPyroObject obj) {
		// Walks up the parents, so a disabled group at any level rejects the object.
		return super.test(obj) && (!(obj instanceof FDSObject) || ((FDSObject) obj).getParent() == null
				|| test(((FDSObject) obj).getParent()));
	}
}
