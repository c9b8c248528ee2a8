// Stand-in for the Yandex DivKit pager view (com.yandex.div.core.view2.divs.widgets.DivPagerView):
// its items-updated callback. Not the SDK; only what this app names.
package com.yandex.div.core.view2.divs.widgets;

public class DivPagerView {

    public interface OnItemsUpdatedCallback {
        void e();
    }
}
