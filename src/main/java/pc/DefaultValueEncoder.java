package pc;

import java.io.IOException;

import nc.f_2;
import nc.g_2;

public final class b_2 implements f_2 {
    public final int a;

    public b_2(int i) {
        this.a = i;
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // Mode 0 writes a String. Any other mode casts to Boolean, so a null Boolean fails on
        // unboxing.
        switch (this.a) {
            case 0:
                String str = (String) obj;
                ((g_2) obj2).a(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ((g_2) obj2).e(bool);
                return;
        }
    }
}
