package pc;

import java.io.IOException;
import java.util.Map;

import encoding.protobuf.f_2;

/**
 * Behaviour is picked by the constructor mode. Mode 1 encodes a Map.Entry as two fields, f_2.g
 * then f_2.h. Every other mode throws nc.b_2.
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
                context.b(f_2.g, entry.getKey());
                context.b(f_2.h, entry.getValue());
                return;
            default:
                throw new nc.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
