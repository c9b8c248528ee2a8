package af;

import codec.PayloadCodec;

/**
 * The feed decoder under the name the links screen uses.
 */
public final class a_2 {
    public static String b(String data) {
        return PayloadCodec.decode(data);
    }
}
