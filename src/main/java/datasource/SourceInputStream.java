package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream of bytes read from a data source.
 */
public class SourceInputStream extends FilterInputStream {

    public SourceInputStream(InputStream in) {
        super(in);
    }
}
