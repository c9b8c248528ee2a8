/*
 * Tests UrlCodec.INSTANCE.percentEncode and percentDecode over whole strings. QUERY_SET and
 * FORM_SET list the characters to escape. encode passes the alreadyEncoded, strict and plusIsSpace
 * flags with a fixed false last argument, and decode passes only plusIsSpace. The cases cover
 * round trips, unchanged input, '+' handling and malformed escapes.
 */
package net.fenvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class UrlCodecTest {
    static final String QUERY_SET = " \"'<>#";
    static final String FORM_SET = " !\"#$&'()+,/:;<=>?@[\\]^`{|}~";

    static String encode(String s, String set, boolean alreadyEncoded, boolean strict, boolean plusIsSpace) {
        return UrlCodec.INSTANCE.percentEncode(s, 0, s.length(), set, alreadyEncoded, strict, plusIsSpace, false);
    }

    static String decode(String s, boolean plusIsSpace) {
        return UrlCodec.INSTANCE.percentDecode(s, 0, s.length(), plusIsSpace);
    }

    @Test
    public void encodesAndDecodesComponent() {
        String encoded = encode("a b+é/%", QUERY_SET, false, false, false);
        // 'é' becomes its UTF-8 bytes C3 A9, and '%' becomes %25 because the input is not marked
        // as already encoded. '+' and '/' stay because QUERY_SET does not list them.
        assertEquals("a%20b+%C3%A9/%25", encoded);
        assertEquals("a b+é/%", decode(encoded, false));
    }

    @Test
    public void plainTextIsReturnedAsIs() {
        String plain = "abc";
        // assertSame shows that input needing no change comes back as the same String instance,
        // not a copy.
        assertSame(plain, encode(plain, QUERY_SET, false, false, false));
        assertSame(plain, decode(plain, true));
    }

    @Test
    public void plusRules() {
        // The form set turns spaces into '+', and plusIsSpace escapes a literal '+'.
        assertEquals("a+b%2Bc", encode("a b+c", FORM_SET, false, false, true));
        assertEquals("a b+c", decode("a+b%2Bc", true));
        // Without plusIsSpace a '+' decodes to itself.
        assertEquals("a+b", decode("a+b", false));
    }

    @Test
    public void badEscapesAreKept() {
        // "%G1" has a non-hex digit and "%4" is cut short, so both stay as written while each
        // "%20" becomes a space.
        assertEquals("%G1 x %4", decode("%G1%20x%20%4", false));
        // Already-encoded input keeps valid escapes; strict mode escapes a stray '%'.
        assertEquals("%41%25zz", encode("%41%zz", QUERY_SET, true, true, false));
        assertEquals("%41%zz", encode("%41%zz", QUERY_SET, true, false, false));
    }
}
