/*
 * Tests ResponseBodyWrapper, which is built from a content-type header string, a length and a byte
 * source. contentType parses the string into a media type, or gives null when the string is
 * missing or cannot be parsed. contentLength and source give back what was passed in.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import bytestream.BufferedByteSourceImpl;

import java.io.IOException;

import okio.Buffer;

import org.junit.Test;

public class ResponseBodyWrapperTest {

    @Test
    public void bodyReportsItsTypeLengthAndBytes() throws IOException {
        // The buffer holds the 5 bytes of "hello", matching the declared length.
        ResponseBodyWrapper body = new ResponseBodyWrapper("text/plain; charset=utf-8", 5,
                new BufferedByteSourceImpl(new Buffer().writeUtf8("hello")));
        assertEquals("text/plain; charset=utf-8", body.contentType().toString());
        // The header is parsed again on every call.
        assertNotSame(body.contentType(), body.contentType());
        assertEquals(5, body.contentLength());
        assertEquals("hello", body.source().readUtf8());
    }

    @Test
    public void missingOrMalformedTypeIsNull() {
        // A null source is accepted here because only contentType is read.
        assertNull(new ResponseBodyWrapper(null, -1, null).contentType());
        assertNull(new ResponseBodyWrapper("not a type", -1, null).contentType());
    }
}
