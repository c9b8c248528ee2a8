package viewmodel;

import androidx.lifecycle.ViewModel;

import xe.ChannelsOpenedListener;

/**
 * Activity-scoped values that MainActivity sets just before it adds a CategoriesFragment, like
 * CategoryViewModel on TV: which list the fragment loads and the listener its picks report to.
 */
public final class CategoriesViewModel extends ViewModel {
    /**
     * false for the categories list (categories.txt), true for the sports list (sports.txt).
     */
    public boolean initialized;
    public ChannelsOpenedListener listener;
}
