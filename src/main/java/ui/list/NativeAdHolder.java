/*
 * Holds one native ad slot: it keeps the given NativeAdAdapter and looks up the
 * native_ad_container frame inside the row view when constructed.
 */
package ui.list;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;
    public final NativeAdAdapter ad;

    public NativeAdHolder(NativeAdAdapter ad, View dest) {
        super(dest);
        this.ad = ad;
        adContainer = (FrameLayout) dest.findViewById(R.id.native_ad_container);
    }
}
