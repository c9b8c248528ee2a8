package pc;

import java.io.IOException;
import java.util.Map;

import encoding.protobuf.ProtobufDataEncoder;

/**
 * Behaviour is picked by the constructor mode. Mode 1 encodes a Map.Entry as two fields, the
 * key descriptor then the value descriptor. Every other mode throws nc.b_2.
 */
public final class a_2 implements nc.d_2 {
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        switch (this.a) {
            case 0:
                throw new nc.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                nc.e_2 context = (nc.e_2) obj2;
                context.b(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
                context.b(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
                return;
            default:
                throw new nc.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
