package k1;

import java.nio.ByteBuffer;

/**
 * The root table of emoji metadata: field 6 is the list of metadata items.
 */
public class MetadataList extends Table {

    public MetadataList(ByteBuffer buffer) {
        super(buffer, buffer.getInt(buffer.position()) + buffer.position());
    }

    /** The metadata item at index. */
    public Table item(int index) {
        return table(6, index);
    }
}
