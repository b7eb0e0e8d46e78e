// Stand-in for the maker's library.
package thunderheadeng.geometry;

/** Tells whether a box overlaps the given box grown by tol. */
public class AABoxTest {
	private final AABox d_box;
	private final double d_tol;

	public AABoxTest(AABox box, double tol) {
		d_box = box;
		d_tol = tol;
	}

	public boolean test(AABox b) {
		return b.getMinX() <= d_box.getMaxX() + d_tol && b.getMaxX() >= d_box.getMinX() - d_tol
			&& b.getMinY() <= d_box.getMaxY() + d_tol && b.getMaxY() >= d_box.getMinY() - d_tol
			&& b.getMinZ() <= d_box.getMaxZ() + d_tol && b.getMaxZ() >= d_box.getMinZ() - d_tol;
	}
}
