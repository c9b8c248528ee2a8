// Stand-in for the Yandex DivKit pager indicator (com.yandex.div.internal.widget.indicator.PagerIndicatorView):
// the step that redraws it after the pager's items change. Not the SDK; only what this app calls.
package com.yandex.div.internal.widget.indicator;

public class PagerIndicatorView {
    /** Times the indicator was told that the pager's items changed. */
    public int updates;

    public static void a(PagerIndicatorView view) {
        view.updates++;
    }
}
