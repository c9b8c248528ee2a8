/*
 * Tests how DecoderInputBuffer.ensureSpaceForWrite sizes and replaces its data buffer. The
 * constructor's second argument is added as padding: a request for 4 bytes with padding 8 gives
 * capacity 12. When the buffer grows, the bytes already written are counted in, and their
 * contents, position and byte order carry over. A buffer with enough room is kept. A first
 * constructor argument of 0 makes the call throw BufferCapacityException instead.
 */
package media.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.nio.ByteOrder;

import org.junit.Test;

public class DecoderInputBufferTest {

    @Test
    public void growsKeepingContentsOrderAndPosition() {
        DecoderInputBuffer buffer = new DecoderInputBuffer(1, 8);
        buffer.ensureSpaceForWrite(4);
        // 4 requested plus 8 padding gives 12.
        assertEquals(12, buffer.data.capacity());
        buffer.data.order(ByteOrder.LITTLE_ENDIAN);
        buffer.data.putInt(0x04030201);

        buffer.ensureSpaceForWrite(10);
        // After 4 bytes are written, a request for 10 more gives 4 + 10 + 8 = 22.
        assertEquals(4 + 10 + 8, buffer.data.capacity());
        assertEquals(4, buffer.data.position());
        assertEquals(ByteOrder.LITTLE_ENDIAN, buffer.data.order());
        buffer.data.put((byte) 5);

        // Flipping sets the limit to the 5 bytes written and rewinds, so the int reads back in the
        // little-endian order it was written in.
        buffer.flipBuffers();
        assertEquals(5, buffer.data.limit());
        assertEquals(0x04030201, buffer.data.getInt());
        assertEquals(5, buffer.data.get());
    }

    @Test
    public void clearKeepsCapacityAndResetsState() {
        DecoderInputBuffer buffer = new DecoderInputBuffer(2, 0);
        // With padding 0 the capacity is exactly the 16 requested.
        buffer.ensureSpaceForWrite(16);
        buffer.data.put((byte) 1);
        buffer.flags = 4;
        buffer.endOfStreamFlag = true;
        // Clearing resets position, flags and the end-of-stream flag but keeps the 16-byte buffer.
        buffer.clear();
        assertEquals(16, buffer.data.capacity());
        assertEquals(0, buffer.data.position());
        assertEquals(0, buffer.flags);
        assertFalse(buffer.endOfStreamFlag);
    }

    @Test
    public void roomyBufferIsNotReplaced() {
        DecoderInputBuffer buffer = new DecoderInputBuffer(1, 0);
        buffer.ensureSpaceForWrite(32);
        java.nio.ByteBuffer first = buffer.data;
        // 16 bytes fit in the existing 32, so no new buffer is made.
        buffer.ensureSpaceForWrite(16);
        assertSame(first, buffer.data);
    }

    @Test
    public void disabledBufferReportsSizes() {
        DecoderInputBuffer buffer = new DecoderInputBuffer(0, 0);
        BufferCapacityException e = assertThrows(BufferCapacityException.class, () -> buffer.ensureSpaceForWrite(8));
        // The message gives the current capacity and then the size needed.
        assertEquals("Buffer too small (0 < 8)", e.getMessage());
    }
}
