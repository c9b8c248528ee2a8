package appcompat;

import androidx.appcompat.view.ActionMode;

/**
 * The activity side of the delegate: told when a support action mode has finished.
 */
public interface SupportCallback {

    void onSupportActionModeFinished(ActionMode mode);
}
