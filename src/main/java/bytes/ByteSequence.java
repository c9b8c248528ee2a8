/*
 * Wraps an okio ByteString and takes equality, hashing and text form from it, so two sequences
 * holding the same bytes are equal and hash alike.
 */
package bytes;

import okio.ByteString;

/**
 * An immutable run of bytes, as read from a buffer.ByteQueue.
 */
public final class ByteSequence {
    public final ByteString bytes;

    public ByteSequence(ByteString bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.size();
    }

    public String utf8() {
        return bytes.utf8();
    }

    @Override
    public boolean equals(Object o) {
        // A bare ByteString never equals a ByteSequence, even with the same bytes. Only another
        // wrapper can match.
        return o instanceof ByteSequence && ((ByteSequence) o).bytes.equals(bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public String toString() {
        return bytes.toString();
    }
}
