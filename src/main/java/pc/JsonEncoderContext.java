/*
 * Serialises object graphs to JSON text through Android's JsonWriter. writeValue picks a form by
 * runtime type in a fixed order: null, Number, byte arrays as base64, other arrays and Collections
 * as JSON arrays, Maps as objects, then encoders registered for the exact class, enum names, and
 * finally the fallback encoder. Registered encoders call back into the field and value methods
 * here, which recurse through writeField and writeValue, so nesting depth follows the data.
 * Strings and Booleans have no branch of their own, so they are written through the value-encoder
 * map or else reach the fallback.
 */
package pc;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import nc.ValueEncoderFunction;
import nc.ValueEncoderContextBase;

/**
 * Writes objects as JSON. Field and value calls first pass checkActive(). active is final and set
 * true, so checkActive() never throws in this class.
 */
public final class JsonEncoderContext implements nc.ObjectEncoderContextBase, ValueEncoderContextBase {
    public final boolean active;
    public final JsonWriter jsonWriter;
    /**
     * Maps a Class to its object encoder. It is consulted before the value-encoder map, so a class
     * registered in both is written as an object.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final nc.ObjectEncoderFunction fallbackEncoder;
    /**
     * When true, fields whose value is null are dropped instead of written as null.
     */
    public final boolean ignoreNullValues;

    public JsonEncoderContext(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, DefaultObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        active = true;
        jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ValueEncoderContextBase a(String str) throws IOException {
        checkActive();
        jsonWriter.value(str);
        return this;
    }

    @Override
    public final nc.ObjectEncoderContextBase b(nc.FieldDescriptorBase descriptor, Object obj) throws IOException {
        // Object fields go through writeField, so null handling and type dispatch apply to them.
        return writeField(obj, descriptor.name);
    }

    @Override
    public final nc.ObjectEncoderContextBase c(nc.FieldDescriptorBase descriptor, long value) throws IOException {
        // Primitive fields are written directly; they can't be null, so ignoreNullValues has no
        // effect here.
        String name = descriptor.name;
        checkActive();
        jsonWriter.name(name);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final nc.ObjectEncoderContextBase d(nc.FieldDescriptorBase descriptor, int value) throws IOException {
        String name = descriptor.name;
        checkActive();
        jsonWriter.name(name);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContextBase e(boolean value) throws IOException {
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    public final JsonEncoderContext writeValue(Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Any Number is written as-is before any other check.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                // NO_WRAP keeps the base64 on one line; for example, bytes {1, 2, 3} give "AQID".
                String encodeToString = Base64.encodeToString((byte[]) obj, Base64.NO_WRAP);
                checkActive();
                jsonWriter.value(encodeToString);
            } else {
                jsonWriter.beginArray();
                int index = 0;
                if (obj instanceof int[]) {
                    int[] ints = (int[]) obj;
                    int length = ints.length;
                    while (index < length) {
                        jsonWriter.value(ints[index]);
                        index++;
                    }
                } else if (obj instanceof long[]) {
                    long[] longs = (long[]) obj;
                    for (long value : longs) {
                        checkActive();
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof double[]) {
                    double[] doubles = (double[]) obj;
                    int length2 = doubles.length;
                    while (index < length2) {
                        jsonWriter.value(doubles[index]);
                        index++;
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] booleans = (boolean[]) obj;
                    int length3 = booleans.length;
                    while (index < length3) {
                        jsonWriter.value(booleans[index]);
                        index++;
                    }
                } else if (obj instanceof Number[]) {
                    Number[] numbers = (Number[]) obj;
                    int length4 = numbers.length;
                    while (index < length4) {
                        writeValue(numbers[index]);
                        index++;
                    }
                } else {
                    Object[] objects = (Object[]) obj;
                    int length5 = objects.length;
                    while (index < length5) {
                        writeValue(objects[index]);
                        index++;
                    }
                }
                jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Map keys become JSON names, so they must be Strings. Any other key type ends in
            // nc.EncodingFailure with the ClassCastException as cause.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException exception) {
                    throw new nc.EncodingFailure(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), exception);
                }
            }
            jsonWriter.endObject();
        } else {
            // The lookup uses getClass(), so only the exact registered class is found, never a
            // superclass.
            nc.Encoder objectEncoder = (nc.ObjectEncoderFunction) objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                // The object encoder writes its fields into the object opened just above, and the
                // object is closed after it returns.
                objectEncoder.a(obj, this);
                jsonWriter.endObject();
                return this;
            }
            nc.Encoder valueEncoder = (ValueEncoderFunction) valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                // A value encoder writes one bare value with no surrounding object, as
                // DefaultValueEncoder does for String and Boolean.
                valueEncoder.a(obj, this);
                return this;
            }
            if (obj instanceof Enum) {
                // Enums without a registered encoder are written as their constant name.
                String name = ((Enum) obj).name();
                checkActive();
                jsonWriter.value(name);
            } else {
                // The fallback encoder is called inside an object. With pc.DefaultObjectEncoder mode 0 it throws
                // for the unknown type.
                jsonWriter.beginObject();
                fallbackEncoder.a(obj, this);
                jsonWriter.endObject();
            }
        }
        return this;
    }

    public final JsonEncoderContext writeField(Object obj, String name) throws IOException {
        // Example: a field "x" holding null writes "x":null when ignoreNullValues is false, and
        // nothing at all when it is true.
        if (!ignoreNullValues) {
            checkActive();
            jsonWriter.name(name);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                writeValue(obj);
            }
            return this;
        }
        if (obj == null) {
            return this;
        }
        checkActive();
        jsonWriter.name(name);
        writeValue(obj);
        return this;
    }

    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
