// Stand-in for the maker's library.
package thunderheadeng.scene3d.geom;

import java.util.EnumMap;
import java.util.Map;

public class MatAttributes {
	private final Map<MatChannel, Texture> d_textures = new EnumMap<>(MatChannel.class);

	public Texture getTexture(MatChannel channel) { return d_textures.get(channel); }
	public void setTexture(MatChannel channel, Texture texture) { d_textures.put(channel, texture); }
}
