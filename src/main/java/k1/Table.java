package k1;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table: its position in bytes. offset(field) gives the offset of a field from
 * position, or 0 when the table lacks it.
 */
public class Table {

    public int position;

    public ByteBuffer bytes;

    public Table(ByteBuffer buffer, int position) {
        this.bytes = buffer;
        this.position = position;
    }

    public int offset(int field) {
        int vtable = position - bytes.getInt(position);
        return field < bytes.getShort(vtable) ? bytes.getShort(vtable + field) : 0;
    }

    /** The table at index of the vector in field; the vector must exist. */
    public Table table(int field, int index) {
        int vectorStart = offset(field) + position;
        int vector = bytes.getInt(vectorStart) + vectorStart;
        int element = vector + 4 + index * 4;
        return new Table(bytes, element + bytes.getInt(element));
    }

    /** The int at index of the vector in field, or 0 when the table lacks the field. */
    public int intAt(int field, int index) {
        int offset = offset(field);
        if (offset == 0) {
            return 0;
        }
        int vectorStart = offset + position;
        int vector = bytes.getInt(vectorStart) + vectorStart;
        return bytes.getInt(vector + 4 + index * 4);
    }
}
