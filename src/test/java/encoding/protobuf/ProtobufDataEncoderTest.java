/*
 * Tests the exact bytes that ProtobufDataEncoder writes for a small Item type whose fields carry
 * protobuf tags 1 to 5. ITEM_ENCODER adds the fields in tag order. encode registers it for Item
 * beside the caller's value encoders and a fallback, and then calls it directly on the top-level
 * object. Nested items go back through the encoder. The tests cover field keys, varints, map
 * entries, nested messages, skipped defaults, repeated values and error paths.
 */
package encoding.protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import util.Maps;

public class ProtobufDataEncoderTest {

    /**
     * The tag goes into each key byte as (tag << 3) | wire type. For example, tag 1 as a varint
     * gives 0x08 and tag 2 as length-delimited gives 0x12.
     */
    static FieldDescriptor field(String name, int tag) {
        return new FieldDescriptor(name, Maps.hashMapOf(Protobuf.class, new ProtobufConfig(tag)));
    }

    static final FieldDescriptor ID = field("id", 1);
    static final FieldDescriptor NAME = field("name", 2);
    static final FieldDescriptor TAGS = field("tags", 3);
    static final FieldDescriptor CHILD = field("child", 4);
    static final FieldDescriptor SCORES = field("scores", 5);

    static final class Item {
        int id;
        String name;
        Map<String, Integer> tags = new LinkedHashMap<>();
        Item child;
        /**
         * Declared as Object so tests can put a list, a long, a UUID or a set under tag 5.
         */
        Object scores;
    }

    static final ObjectEncoder ITEM_ENCODER = (obj, ctx) -> {
        Item item = (Item) obj;
        ctx.add(ID, item.id);
        ctx.add(NAME, item.name);
        ctx.add(TAGS, item.tags);
        ctx.add(CHILD, item.child);
        ctx.add(SCORES, item.scores);
    };

    static byte[] encode(Object obj, HashMap valueEncoders) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(Item.class, ITEM_ENCODER);
        ProtobufDataEncoder encoder = new ProtobufDataEncoder(out, objectEncoders, valueEncoders, new pc.DefaultObjectEncoder(0));
        // Calling ITEM_ENCODER directly writes the top-level fields with no length prefix; only
        // the nested child gets one.
        ITEM_ENCODER.encode(obj, encoder);
        return out.toByteArray();
    }

    static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        // The cast lets values above 127, such as 0xC3, be written as they are read.
        for (int i = 0; i < values.length; i++) result[i] = (byte) values[i];
        return result;
    }

    @Test
    public void encodesFieldsMapEntriesAndNestedMessage() throws IOException {
        Item child = new Item();
        child.id = 300;
        Item item = new Item();
        item.id = 3;
        item.name = "hé";
        item.tags.put("a", 1);
        item.child = child;

        // 300 is 0b1_0010_1100. Its low seven bits with the continuation bit give 0xAC, and 300 >>
        // 7 = 2 gives 0x02. The map entry is a nested message with key as field 1 (0x0A) and value
        // as field 2 (0x10). 0x1A and 0x22 are tags 3 and 4 with wire type 2.
        assertArrayEquals(bytes(
                0x08, 3,                                  // id = 3
                0x12, 3, 'h', 0xC3, 0xA9,                 // name, UTF-8 byte count 3
                0x1A, 5, 0x0A, 1, 'a', 0x10, 1,           // tags entry: key "a" (1), value 1 (2)
                0x22, 3, 0x08, 0xAC, 0x02),               // child { id = 300 }
                encode(item, new HashMap()));
    }

    @Test
    public void skipsDefaultsButKeepsThemInRepeatedFields() throws IOException {
        Item empty = new Item();
        empty.name = "";
        empty.child = new Item();
        // Zero id, empty name, empty map, an all-default child and null scores produce no bytes,
        // so even the empty nested message is left out.
        assertArrayEquals(new byte[0], encode(empty, new HashMap()));

        Item item = new Item();
        item.scores = Arrays.asList(0, 2);
        // Each list element gets its own 0x28 key (tag 5, varint), and the 0 is kept even though a
        // lone 0 would be skipped.
        assertArrayEquals(bytes(0x28, 0, 0x28, 2), encode(item, new HashMap()));
    }

    @Test
    public void negativeNumberTakesTenBytes() throws IOException {
        Item item = new Item();
        // As a 64-bit two's-complement varint, -1 fills ten bytes, plus one key byte, which makes
        // 11.
        item.scores = -1L;
        byte[] encoded = encode(item, new HashMap());
        assertEquals(11, encoded.length);
        assertEquals(0x28, encoded[0]);
        // Nine bytes of 0xFF carry 63 bits; the final 0x01 carries the top bit.
        assertEquals(0x01, encoded[10]);
    }

    @Test
    public void valueEncoderMayAddOnlyOneValue() {
        HashMap valueEncoders = new HashMap();
        // This value encoder adds two values for one UUID, which the encoder must reject.
        valueEncoders.put(java.util.UUID.class, (ValueEncoder) (obj, ctx) -> {
            ctx.add(obj.toString());
            ctx.add(true);
        });
        Item item = new Item();
        item.scores = java.util.UUID.randomUUID();
        assertThrows(EncodingException.class, () -> encode(item, valueEncoders));
    }

    @Test
    public void unknownTypeEndsInFallbackError() {
        Item item = new Item();
        item.scores = Collections.singleton(new Object());
        // No encoder is registered for a plain Object inside the set, so encoding ends in
        // nc.EncodingFailure.
        assertThrows(nc.EncodingFailure.class, () -> encode(item, new HashMap()));
    }
}
