/*
 * Binary seeker that passes every search parameter unchanged to BinarySeeker and adds a static
 * big-endian int reader.
 */
package app.util;

import container.BinarySeeker;

import extractor.TimestampConverter;
import extractor.TimestampSeeker;

public final class TrackChunk extends BinarySeeker {

    public TrackChunk(TimestampConverter converter, TimestampSeeker seeker, long durationUs, long floorTimeUs, long ceilingTimeUs, long floorPosition, long ceilingPosition, int minimumSearchRange) {
        super(converter, seeker, durationUs, floorTimeUs, ceilingTimeUs, floorPosition, ceilingPosition, minimumSearchRange);
    }

    /** Reads the four bytes at the given offset as a big-endian int. */
    public static int readIntBigEndian(int offset, byte[] bytes) {
        // Each byte is masked with 255 so negative bytes do not sign-extend; bytes 00 00 01 02
        // give 258, and offset + 3 must be inside the array.
        return (bytes[offset + 3] & 255) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }
}
