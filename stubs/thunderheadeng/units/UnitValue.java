// Stand-in for the maker's library.
package thunderheadeng.units;

public class UnitValue {
	private final double d_value;
	private final String d_unit;

	public UnitValue(double value, String unit) {
		d_value = value;
		d_unit = unit;
	}

	public double getValueNoUnit() { return d_value; }

	@Override
	public String toString() { return d_value + " " + d_unit; }
}
