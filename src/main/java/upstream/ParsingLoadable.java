package upstream;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.io.InputStream;

/**
 * A load whose answer is parsed into result.
 */
public class ParsingLoadable implements Loadable {
    public long taskId;
    public int type;
    public Object result;
    public final Source dataSource = new Source();
    /** What was requested. */
    public DataSpec dataRequest;

    /**
     * Where the load read from.
     */
    public static final class Source {
        public Uri lastUri;

        /** The uri last opened, after any redirect. */
        public Uri getLastOpenedUri() {
            return lastUri;
        }
    }

    /**
     * Turns the loaded stream into the result.
     */
    public interface Parser {
        Object parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
