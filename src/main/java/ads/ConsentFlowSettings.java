package ads;

import exo.media.CallbackAdapter;

/**
 * How the consent flow is shown at init: whether it is shown by itself, the listener of its
 * result, the test geography (1 inside the EEA, 2 outside) and the debug flag.
 */
public final class ConsentFlowSettings {

    /** False drops the flow instead of showing it. */
    public boolean enabled = true;

    public CallbackAdapter callback;

    public int target;

    public boolean extra;
}
