/*
 * Retries the category selection on each scroll step: while the fragment's focus is unsynced, it
 * calls focusCurrentItem, which succeeds once the target item is laid out.
 */
package app.tvevents;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final CategoryFragment fragment;

    public CategoryScrollListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        CategoryFragment fragment = this.fragment;
        if (!fragment.isFocusSynced) {
            fragment.focusCurrentItem();
        }
    }
}
