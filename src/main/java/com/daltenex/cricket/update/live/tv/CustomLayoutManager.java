/*
 * A grid layout manager that reports every child focus request as already handled, so RecyclerView
 * skips its default scrolling to bring a newly focused child into view.
 */
package com.daltenex.cricket.update.live.tv;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends GridLayoutManager {

    public CustomLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, View child, View focused) {
        return true;
    }

    /**
     * The overload that also takes the state is answered the same way.
     */
    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        return true;
    }
}
