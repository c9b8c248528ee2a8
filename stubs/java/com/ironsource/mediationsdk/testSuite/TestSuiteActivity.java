// Stand-in for the ironSource SDK test-suite screen (com.ironsource.mediationsdk.testSuite.TestSuiteActivity):
// only the static members this app calls. Nothing of the test suite is rebuilt.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

public class TestSuiteActivity extends Activity {

    /** Run for back action 0 of the screen: nothing to do here. */
    public static void c(TestSuiteActivity activity) {
    }

    /** Run for the other back actions: nothing to do here. */
    public static void i(TestSuiteActivity activity) {
    }

    /** A back gesture on the screen: nothing to do here. */
    public static void h() {
    }

    /** Insets pass: the insets are handed back unchanged. */
    public static WindowInsets j(View view, WindowInsets insets) {
        return insets;
    }
}
