package app.player;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.daltenex.cricket.update.live.MainActivity;

public final class MainSelectionCallback implements ib.n_2, xe.f_2 {
    public final int mode;

    public final MainActivity activity;

    public MainSelectionCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 1 fills the second selection slot. Every other mode fills the first. Both set
     * currentSelection, which the menu action acts on.
     */
    @Override
    public void a(xe.g_2 item, String title) {
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 1:
                activity.secondSelection = item;
                activity.currentSelection = item;
                activity.secondSelectionMade = true;
                activity.secondDetailShown = true;
                activity.secondSelectionTitle = title;
                // The search view is collapsed before the title is set. Collapsing triggers
                // SearchCollapseListener's delayed action.
                activity.searchMenuItem.collapseActionView();
                ((TextView) activity.toolbarBinding.e).setText(title);
                ((FragmentContainerView) activity.contentBinding.f).setVisibility(View.GONE);
                ((FragmentContainerView) activity.contentBinding.e).setVisibility(View.VISIBLE);
                break;
            default:
                activity.firstSelection = item;
                activity.currentSelection = item;
                activity.firstSelectionMade = true;
                activity.firstDetailShown = true;
                activity.firstSelectionTitle = title;
                activity.searchMenuItem.collapseActionView();
                ((TextView) activity.toolbarBinding.e).setText(title);
                ((FragmentContainerView) activity.contentBinding.b).setVisibility(View.GONE);
                ((FragmentContainerView) activity.contentBinding.c).setVisibility(View.VISIBLE);
                break;
        }
    }
}
