/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.adview;

import android.app.Activity;
import com.applovin.impl.p2_2;

public class AppLovinFullscreenActivity extends Activity {

    public static void e(AppLovinFullscreenActivity activity, Long delay) {
    }

    public static void f(AppLovinFullscreenActivity activity, p2_2 item) {
    }

    public static void d(AppLovinFullscreenActivity activity) {
    }
}
