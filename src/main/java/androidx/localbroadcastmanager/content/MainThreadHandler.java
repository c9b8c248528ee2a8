package androidx.localbroadcastmanager.content;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler that hands its messages to b.
 */
public class a_2 extends Handler {

    public Object b;

    public a_2(Object b) {
        super(Looper.getMainLooper());
        this.b = b;
    }
}
