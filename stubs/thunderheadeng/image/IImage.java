// Stand-in for the maker's library.
package thunderheadeng.image;

public interface IImage {
	String getFilename();
	void save(String path, int format);
	int getWidth();
	int getHeight();
	/** An object equal to any Image with the same pixels. */
	Object makeHashable();
}
