package androidx.work;

import android.support.v4.media.session.OperationState;

/**
 * An operation on the work queue, whose state can be observed.
 */
public interface WorkOperation {
    /** The operation has not finished yet. */
    OperationState IN_PROGRESS = new OperationState();
}
