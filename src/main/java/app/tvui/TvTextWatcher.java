/*
 * Text watcher that filters a list on every keystroke: onTextChanged passes the field's whole
 * current text, not just the changed part, to filterByQuery. Action 0 routes it to the
 * TvActivity's current fragment, and any other action to the ChannelFragment target. The before
 * and after callbacks do nothing.
 */
package app.tvui;

import android.text.Editable;
import android.text.TextWatcher;

import app.tvevents.ChannelFragment;

import com.daltenex.cricket.update.live.tv.TvActivity;

public final class TvTextWatcher implements TextWatcher {
    public final int action;
    public final Object target;

    public TvTextWatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (action) {
            case 0 -> {}
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (action) {
            case 0 -> {}
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (action) {
            // currentFragment is read on each change, so after a tab switch the query goes to the
            // newly shown fragment.
            case 0 -> ((TvActivity) target).currentFragment.filterByQuery(charSequence.toString());
            default -> ((ChannelFragment) target).filterByQuery(charSequence.toString());
        }
    }

    private void afterTextChangedTv(Editable editable) {}

    private void beforeTextChangedTv(int start, int before, int count, CharSequence charSequence) {}

    private void beforeTextChangedChannel(int start, int before, int count, CharSequence charSequence) {}

    private void afterTextChangedChannel(Editable editable) {}
}
