package common;

import java.util.List;

/**
 * Timed metadata found in a stream.
 */
public class MetadataEntries {
    public List entries;
}
