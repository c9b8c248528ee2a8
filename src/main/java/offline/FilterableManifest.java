package offline;

import java.util.List;

/**
 * A manifest that can be cut down to some of its streams.
 */
public interface FilterableManifest {

    /** A copy holding only the streams named by the keys. */
    Object copy(List<?> streamKeys);
}
