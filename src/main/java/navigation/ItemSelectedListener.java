package navigation;

import com.google.android.material.navigation.NavigationBarView;

/**
 * The bottom navigation's item listener. The view keeps it as its tag too, because the view itself
 * has no getter for the listener it was given.
 */
public interface ItemSelectedListener extends NavigationBarView.OnItemSelectedListener {
}
