package upstream;

import android.net.Uri;

/**
 * A load whose answer is parsed into result.
 */
public class ParsingLoadable implements Loadable {
    public long taskId;
    public int type;
    public Object result;
    public final Source dataSource = new Source();

    /**
     * Where the load read from.
     */
    public static final class Source {
        public Uri lastUri;
    }
}
