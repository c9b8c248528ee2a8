package pc;

import java.io.IOException;
import java.util.Map;

import encoding.protobuf.ProtobufDataEncoder;

/**
 * Behaviour is picked by the constructor mode. Mode 1 encodes a Map.Entry as two fields, the
 * key descriptor then the value descriptor. Every other mode throws nc.EncodingFailure.
 */
public final class DefaultObjectEncoder implements nc.ObjectEncoderFunction {
    public final int mode;

    public DefaultObjectEncoder(int i) {
        this.mode = i;
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        switch (this.mode) {
            case 0:
                throw new nc.EncodingFailure("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                nc.ObjectEncoderContextBase context = (nc.ObjectEncoderContextBase) obj2;
                context.b(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
                context.b(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
                return;
            default:
                throw new nc.EncodingFailure("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
