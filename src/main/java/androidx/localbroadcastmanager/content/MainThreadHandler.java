package androidx.localbroadcastmanager.content;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler that hands its messages to receiver.
 */
public class MainThreadHandler extends Handler {

    public Object receiver;

    public MainThreadHandler(Object receiver) {
        super(Looper.getMainLooper());
        this.receiver = receiver;
    }
}
