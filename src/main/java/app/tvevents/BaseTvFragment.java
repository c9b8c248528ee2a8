/*
 * Base for TV screens whose hooks default to doing nothing, with onKeyEvent reporting every key as
 * not consumed.
 */
package app.tvevents;

import androidx.fragment.app.Fragment;

public abstract class BaseTvFragment extends Fragment {
    public boolean isNearEnd = false;

    public boolean onKeyEvent(int action, int keyCode) {
        return false;
    }

    public void reloadContent() {
    }

    public void filterByQuery(String query) {
    }
}
