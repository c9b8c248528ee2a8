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

import nc.f_2;
import nc.g_2;

/**
 * Writes objects as JSON. Field and value calls first pass h(). a is final and set true, so h()
 * never throws in this class.
 */
public final class e_2 implements nc.e_2, g_2 {
    public final boolean a;
    public final JsonWriter b;
    public final Map c;
    public final Map d;
    public final nc.d_2 e;
    public final boolean f;

    /**
     * Encoder maps are keyed by exact runtime class. A subclass does not match its parent's entry.
     */
    public e_2(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, a_2 fallbackEncoder, boolean ignoreNullValues) {
        a = true;
        b = new JsonWriter(bufferedWriter);
        c = objectEncoders;
        d = valueEncoders;
        e = fallbackEncoder;
        f = ignoreNullValues;
    }

    @Override
    public final g_2 a(String str) throws IOException {
        h();
        b.value(str);
        return this;
    }

    @Override
    public final nc.e_2 b(nc.c_2 descriptor, Object obj) throws IOException {
        return g(obj, descriptor.a);
    }

    /**
     * Name is written before value. Both long and int fields are always written, with no null
     * check.
     */
    @Override
    public final nc.e_2 c(nc.c_2 descriptor, long value) throws IOException {
        String name = descriptor.a;
        h();
        JsonWriter jsonWriter = this.b;
        jsonWriter.name(name);
        h();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final nc.e_2 d(nc.c_2 descriptor, int value) throws IOException {
        String name = descriptor.a;
        h();
        JsonWriter jsonWriter = this.b;
        jsonWriter.name(name);
        h();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final g_2 e(boolean value) throws IOException {
        h();
        b.value(value);
        return this;
    }

    /**
     * Converts obj to JSON in this order: null, Number, array, Collection, Map, then registered
     * object encoders, value encoders, Enum name and finally the fallback encoder.
     */
    public final e_2 f(Object obj) throws IOException {
        JsonWriter jsonWriter = this.b;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
                String encodeToString = Base64.encodeToString((byte[]) obj, 2);
                h();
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
                        h();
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
                        f(numbers[index]);
                        index++;
                    }
                } else {
                    Object[] objects = (Object[]) obj;
                    int length5 = objects.length;
                    while (index < length5) {
                        f(objects[index]);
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
                f(it.next());
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Map keys become JSON names, so they must be Strings. Any other key type ends in
            // nc.b_2 with the ClassCastException as cause.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    g(entry.getValue(), (String) key);
                } catch (ClassCastException exception) {
                    throw new nc.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), exception);
                }
            }
            jsonWriter.endObject();
        } else {
            // Object encoders write fields only. The begin/endObject wrapping is added here.
            nc.a_2 objectEncoder = (nc.d_2) c.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.a(obj, this);
                jsonWriter.endObject();
                return this;
            }
            // Value encoders write one bare value with no object wrapper.
            nc.a_2 valueEncoder = (f_2) d.get(obj.getClass());
            if (valueEncoder != null) {
                valueEncoder.a(obj, this);
                return this;
            }
            if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                h();
                jsonWriter.value(name);
            } else {
                // The fallback encoder is called inside an object. With pc.a_2 mode 0 it throws
                // for the unknown type.
                jsonWriter.beginObject();
                e.a(obj, this);
                jsonWriter.endObject();
            }
        }
        return this;
    }

    /**
     * With ignoreNullValues set, a null field is dropped entirely, name included. Otherwise the
     * name is written followed by JSON null.
     */
    public final e_2 g(Object obj, String name) throws IOException {
        boolean ignoreNulls = f;
        JsonWriter jsonWriter = this.b;
        if (!ignoreNulls) {
            h();
            jsonWriter.name(name);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                f(obj);
            }
            return this;
        }
        if (obj == null) {
            return this;
        }
        h();
        jsonWriter.name(name);
        f(obj);
        return this;
    }

    public final void h() {
        if (!a) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
