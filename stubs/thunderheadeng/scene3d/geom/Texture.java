// Stand-in for the maker's library.
package thunderheadeng.scene3d.geom;

import thunderheadeng.image.IImage;

public class Texture {
	public final IImage image;

	public Texture(IImage image) { this.image = image; }
}
