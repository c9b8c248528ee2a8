package af;

import codec.PayloadCodec;

/**
 * The feed decoder under the name the links screen uses.
 */
public final class FeedDecoder {
    public static String decode(String data) {
        return PayloadCodec.decode(data);
    }
}
