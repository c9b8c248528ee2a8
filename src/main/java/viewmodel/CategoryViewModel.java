package viewmodel;

import androidx.lifecycle.ViewModel;

import app.tvui.TvActivityHolder;

/**
 * Activity-scoped values that TvActivity sets just before it adds a CategoryFragment: which list
 * the fragment loads and the holder its category clicks report to.
 */
public final class CategoryViewModel extends ViewModel {
    public boolean showSports;
    public TvActivityHolder tvState;
}
