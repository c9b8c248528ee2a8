package k1;

import java.nio.ByteBuffer;

/**
 * The root table of emoji metadata: field 6 is the list of metadata items.
 */
public class b_2 extends c_2 {

    public b_2(ByteBuffer buffer) {
        super(buffer, buffer.getInt(buffer.position()) + buffer.position());
    }

    /** The metadata item at index. */
    public c_2 item(int index) {
        return c(6, index);
    }
}
