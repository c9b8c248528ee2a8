/*
 * Tests JsonEncoderContext writing a value graph as JSON text. encode registers an object encoder
 * for Point that feeds x, y and label to the context through d, c and b. It also registers value
 * encoders for String and Boolean and a fallback DefaultObjectEncoder, then passes ignoreNulls
 * through. writeValue writes the object, and the flushed text is returned. The cases cover
 * per-type output, dropping nulls and the types that are rejected.
 */
package pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoders.FieldDescriptor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonEncoderTest {

    static final class Point {
        /**
         * Non-default field values, so the expected JSON shows the real fields and not zeros.
         */
        int x = 1;
        long y = 2;
        Object label;
    }

    static String encode(Object obj, boolean ignoreNulls) throws IOException {
        StringWriter text = new StringWriter();
        BufferedWriter writer = new BufferedWriter(text);
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(Point.class, (nc.ObjectEncoderFunction) (o, ctx) -> {
            Point p = (Point) o;
            nc.ObjectEncoderContextBase context = (nc.ObjectEncoderContextBase) ctx;
            context.d(new FieldDescriptor("x", null), p.x);
            context.c(new FieldDescriptor("y", null), p.y);
            context.b(new FieldDescriptor("label", null), p.label);
        });
        HashMap valueEncoders = new HashMap();
        valueEncoders.put(String.class, new DefaultValueEncoder(0));
        valueEncoders.put(Boolean.class, new DefaultValueEncoder(1));
        JsonEncoderContext encoder = new JsonEncoderContext(writer, objectEncoders, valueEncoders, new DefaultObjectEncoder(0), ignoreNulls);
        encoder.writeValue(obj);
        // The BufferedWriter holds text until flushed, so without this the StringWriter could come
        // back short or empty.
        writer.flush();
        return text.toString();
    }

    @Test
    public void encodesObjectGraphPerType() throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("point", new Point());
        map.put("bytes", new byte[] {1, 2, 3});
        map.put("list", Arrays.asList("a", true, 2.5));
        map.put("ints", new int[] {4, 5});
        map.put("unit", TimeUnit.SECONDS);
        map.put("none", null);
        // The LinkedHashMap keeps insertion order, so the expected string is fixed. Bytes 1, 2, 3
        // become the Base64 text "AQID", the int array becomes a JSON array and the enum becomes
        // its name. With ignoreNulls off, nulls are written as null.
        assertEquals("{\"point\":{\"x\":1,\"y\":2,\"label\":null},\"bytes\":\"AQID\",\"list\":[\"a\",true,2.5],"
                + "\"ints\":[4,5],\"unit\":\"SECONDS\",\"none\":null}", encode(map, false));
    }

    @Test
    public void ignoreNullsDropsNameAndValue() throws IOException {
        // With ignoreNulls on, the null label loses both its name and its value.
        assertEquals("{\"x\":1,\"y\":2}", encode(new Point(), true));
    }

    @Test
    public void onlyStringKeysAndKnownTypes() {
        // A map with an Integer key and a list holding a plain Object, which has no encoder, both
        // end in nc.EncodingFailure.
        assertThrows(nc.EncodingFailure.class, () -> encode(Collections.singletonMap(1, "a"), false));
        assertThrows(nc.EncodingFailure.class, () -> encode(Collections.singletonList(new Object()), false));
    }
}
