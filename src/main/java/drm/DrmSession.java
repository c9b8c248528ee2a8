package drm;

import android.media.MediaDrm;
import android.os.Handler;

/**
 * A DRM session: its platform DRM, the handler its key and provisioning requests run on, and the
 * provisioning request it is waiting for.
 */
public abstract class DrmSession {
    public MediaDrm mediaDrm;
    public Handler requestHandler;
    public Object currentProvisionRequest;

    /** The session failed; code 1 for a provisioning failure, 3 otherwise. */
    public abstract void onError(Exception error, int errorCode);
}
