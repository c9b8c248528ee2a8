/*
 * Immutable pair of a TvActivity and an int index; it holds the two values and has no behavior.
 */
package app.tvui;

import com.daltenex.cricket.update.live.tv.TvActivity;

public final class TvActivityHolder {
    public final int index;
    public final TvActivity activity;

    public TvActivityHolder(TvActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
