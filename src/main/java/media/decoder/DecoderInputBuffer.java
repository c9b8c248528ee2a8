/*
 * Input buffer whose data ByteBuffer grows on demand: ensureSpaceForWrite guarantees room for the
 * write length plus paddingSize after the current position, allocating heap or direct storage per
 * bufferMode and carrying over bytes already written. flipBuffers turns data and supplementalData
 * from writing to reading, and clear empties both and resets the end-of-stream flag after the base
 * clear. Loading the class registers "media3.decoder" with ModuleRegistry.
 */
package media.decoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import common.ModuleRegistry;
import common.TrackFormat;

/**
 * Holds input for a decoder.
 */
public class DecoderInputBuffer extends DecoderBuffer {

    public final int bufferMode;
    public final int paddingSize;
    public final BufferInfo bufferFlags = new BufferInfo(0);
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public boolean endOfStreamFlag;
    public long timeUs;
    public TrackFormat format;

    static {
        ModuleRegistry.register("media3.decoder");
    }

    public DecoderInputBuffer(int bufferMode, int paddingSize) {
        this.bufferMode = bufferMode;
        this.paddingSize = paddingSize;
    }

    /**
     * Mode 1 allocates on the heap and mode 2 a direct buffer; any other mode throws
     * BufferCapacityException whose message quotes the current capacity (0 with no data) and the
     * requested size.
     */
    public final ByteBuffer createBuffer(int size) {
        int mode = this.bufferMode;
        if (mode == 1) {
            return ByteBuffer.allocate(size);
        }
        if (mode == 2) {
            return ByteBuffer.allocateDirect(size);
        }
        throw new BufferCapacityException(com.ironsource.adapters.admob.a_2.g(this.data == null ? 0 : this.data.capacity(), size, "Buffer too small (", " < ", ")"));
    }

    public final void ensureSpaceForWrite(int length) {
        int size = length + this.paddingSize;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = createBuffer(size);
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // With capacity 100, position 60, length 50 and padding 8, 118 bytes are needed, so a
        // 118-byte buffer is made in the old byte order and the 60 written bytes are copied,
        // leaving it positioned at 60.
        int requiredCapacity = size + position;
        if (capacity >= requiredCapacity) {
            this.data = byteBuffer;
            return;
        }
        ByteBuffer createBuffer = createBuffer(requiredCapacity);
        createBuffer.order(byteBuffer.order());
        if (position > 0) {
            ((Buffer) byteBuffer).flip();
            createBuffer.put(byteBuffer);
        }
        this.data = createBuffer;
    }

    public final void flipBuffers() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).flip();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).flip();
        }
    }

    @Override
    public void clear() {
        super.clear();
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).clear();
        }
        this.endOfStreamFlag = false;
    }
}
