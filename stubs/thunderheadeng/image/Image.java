// Stand-in for the maker's library.
package thunderheadeng.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import thunderheadeng.io.streamsrc.IStreamSrc;

/** An image compared by its pixels. */
public class Image implements IImage {
	private final String d_filename;
	private final BufferedImage d_img;

	public Image(String filename, BufferedImage img) {
		d_filename = filename;
		d_img = img;
	}

	public static Image load(String path, IStreamSrc src) throws IOException {
		try (InputStream in = src.open()) {
			BufferedImage img = ImageIO.read(in);
			if (img == null)
				throw new IOException("Not a readable image: " + path);
			return new Image(path, img);
		}
	}

	@Override
	public String getFilename() { return d_filename; }
	@Override
	public int getWidth() { return d_img.getWidth(); }
	@Override
	public int getHeight() { return d_img.getHeight(); }
	@Override
	public Object makeHashable() { return this; }

	/** Format 1 is PNG, the only one written. */
	@Override
	public void save(String path, int format) {
		try {
			ImageIO.write(d_img, "png", new File(path));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private int[] pixels() {
		return d_img.getRGB(0, 0, getWidth(), getHeight(), null, 0, getWidth());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Image && ((Image) o).getWidth() == getWidth() && Arrays.equals(((Image) o).pixels(), pixels());
	}

	@Override
	public int hashCode() { return Arrays.hashCode(pixels()); }
}
