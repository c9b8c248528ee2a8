package k1;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table: its position b in the buffer e. a(field) gives the offset of a field from
 * b, or 0 when the table lacks it.
 */
public class c_2 {

    public int b;

    public ByteBuffer e;

    public c_2(ByteBuffer buffer, int position) {
        this.e = buffer;
        this.b = position;
    }

    public int a(int field) {
        int vtable = b - e.getInt(b);
        return field < e.getShort(vtable) ? e.getShort(vtable + field) : 0;
    }

    /** The table at index of the vector in field; the vector must exist. */
    public c_2 c(int field, int index) {
        int vectorStart = a(field) + b;
        int vector = e.getInt(vectorStart) + vectorStart;
        int element = vector + 4 + index * 4;
        return new c_2(e, element + e.getInt(element));
    }

    /** The int at index of the vector in field, or 0 when the table lacks the field. */
    public int d(int field, int index) {
        int offset = a(field);
        if (offset == 0) {
            return 0;
        }
        int vectorStart = offset + b;
        int vector = e.getInt(vectorStart) + vectorStart;
        return e.getInt(vector + 4 + index * 4);
    }
}
