// Stand-in for the maker's library.
package thunderheadeng.io.streamsrc;

import java.io.IOException;
import java.io.InputStream;

public interface IStreamSrc {
	InputStream open() throws IOException;
}
