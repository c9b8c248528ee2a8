package buffer;

import bytes.ByteSequence;

import java.io.EOFException;

import okio.Buffer;

/**
 * A growable byte queue: bytes are written at the end and read from the front. Backed by an okio
 * Buffer.
 */
public final class ByteQueue {
    private final Buffer buffer = new Buffer();

    /** Number of bytes written and not yet read. */
    public long getSize() {
        return buffer.size();
    }

    public boolean exhausted() {
        return buffer.exhausted();
    }

    public ByteQueue writeByte(int b) {
        buffer.writeByte(b);
        return this;
    }

    public ByteQueue writeUtf8(String string) {
        buffer.writeUtf8(string);
        return this;
    }

    /** Writes the chars [beginIndex, endIndex) of string as UTF-8. */
    public ByteQueue writeUtf8Range(int beginIndex, int endIndex, String string) {
        buffer.writeUtf8(string, beginIndex, endIndex);
        return this;
    }

    public ByteQueue writeUtf8CodePoint(int codePoint) {
        buffer.writeUtf8CodePoint(codePoint);
        return this;
    }

    public byte readByte() throws EOFException {
        return buffer.readByte();
    }

    /** Reads and removes every byte, decoded as UTF-8. */
    public String readUtf8() {
        return buffer.readUtf8();
    }

    public ByteSequence readByteString(long byteCount) throws EOFException {
        return new ByteSequence(buffer.readByteString(byteCount));
    }
}
