package appcompat;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The state an activity's compat delegate keeps for its action mode: the mode, its bar view and
 * popup, the running fade and the decor the bar sits in.
 */
public class DelegateImpl {
    public Window window;
    public View subDecor;
    public Object appCompatCallback;
    public ActionMode actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnim;
    /** Whether Back is handled by the delegate; set by updateBackCallbackState. */
    public boolean backCallbackEnabled;

    /**
     * Back is the delegate's while an action mode runs.
     */
    public void updateBackCallbackState() {
        backCallbackEnabled = actionMode != null;
    }
}
