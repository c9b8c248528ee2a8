/*
 * Insets listener that forwards each view and its insets to the static TestSuiteActivity.j, and
 * returns that method's result as the applied insets.
 */
package app.backinput;

import android.view.View;
import android.view.WindowInsets;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return TestSuiteActivity.j(view, windowInsets);
    }
}
