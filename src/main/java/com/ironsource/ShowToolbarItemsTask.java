package com.ironsource;

import android.view.MenuItem;

import app.player.SearchCollapseListener;

/**
 * Posted by SearchCollapseListener once the search view has collapsed: kind 22 shows the two
 * toolbar items that the expanded search hid.
 */
public final class ShowToolbarItemsTask implements Runnable {
    public final int kind;
    public final SearchCollapseListener listener;
    public final MenuItem firstItem;
    public final MenuItem secondItem;

    public ShowToolbarItemsTask(SearchCollapseListener listener, MenuItem firstItem, MenuItem secondItem, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                firstItem.setVisible(true);
                secondItem.setVisible(true);
                break;
        }
    }
}
