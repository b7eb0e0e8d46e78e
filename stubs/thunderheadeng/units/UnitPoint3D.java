// Stand-in for the maker's library.
package thunderheadeng.units;

import javax.vecmath.Point3d;

public class UnitPoint3D extends Point3d {
	public final String unit;

	public UnitPoint3D(double x, double y, double z, String unit) {
		super(x, y, z);
		this.unit = unit;
	}
}
