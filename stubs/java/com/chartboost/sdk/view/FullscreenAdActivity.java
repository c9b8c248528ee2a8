/* Stand-in for the Chartboost SDK: only the members this app calls. */
package com.chartboost.sdk.view;

import android.app.Activity;
import android.view.View;
import com.chartboost.sdk.impl.l_2;
import insets.Insets;

public class FullscreenAdActivity extends Activity {

    public static void a(l_2 ad) {
    }

    public static Insets a(FullscreenAdActivity activity, View view, Insets insets) {
        return insets;
    }
}
