package app.ads;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Turns a finished delivery task into its result code: kind 0 gives 403, the code of an intent
 * delivered through the bound service.
 */
public final class StatusContinuation implements Continuation<Integer, Integer> {

    public final int kind;

    public StatusContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer then(Task<Integer> task) {
        return 403;
    }
}
