/*
 * Writes a single value into a value-encoder context, with the constructor mode choosing the type.
 * Mode 0 casts to String and writes it with a(String); any other mode casts to Boolean and writes
 * it with e(boolean).
 */
package pc;

import java.io.IOException;

import nc.ValueEncoderFunction;
import nc.ValueEncoderContextBase;

public final class DefaultValueEncoder implements ValueEncoderFunction {
    public final int mode;

    public DefaultValueEncoder(int i) {
        this.mode = i;
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                ((ValueEncoderContextBase) obj2).a(str);
                return;
            default:
                // A non-Boolean throws ClassCastException, and a null Boolean throws
                // NullPointerException on unboxing.
                Boolean bool = (Boolean) obj;
                ((ValueEncoderContextBase) obj2).e(bool);
                return;
        }
    }
}
