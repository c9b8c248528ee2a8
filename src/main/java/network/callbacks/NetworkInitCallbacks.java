package network.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;

import java.util.Map;

/** Forwards initialization results to the listener; the extra map is not used. */
public abstract class NetworkInitCallbacks {

    /**
     * The listener must be non-null. Only the code and message reach it; the map is ignored.
     */
    public static void notifyInitFailed(NetworkInitializationListener listener, int errorCode,
                                        String errorMessage, Map metaData) {
        listener.onInitFailed(errorCode, errorMessage);
    }

    public static void notifyInitSuccess(NetworkInitializationListener listener, Map metaData) {
        listener.onInitSuccess();
    }
}
