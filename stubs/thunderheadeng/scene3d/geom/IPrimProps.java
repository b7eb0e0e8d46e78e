// Stand-in for the maker's library.
package thunderheadeng.scene3d.geom;

import java.awt.Color;

public interface IPrimProps {
	class Face implements IPrimProps {
		public final Color color;
		public final Object material;
		public final int sides;

		public Face(Color color, Object material, int sides) {
			this.color = color;
			this.material = material;
			this.sides = sides;
		}
	}
}
