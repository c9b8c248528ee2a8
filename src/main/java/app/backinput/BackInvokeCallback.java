/*
 * Back-invoked callback keyed by actionId: a back gesture calls the static TestSuiteActivity.h
 * when actionId is 0, and does nothing here for any other actionId.
 */
package app.backinput;

import android.window.OnBackInvokedCallback;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int actionId;

    public BackInvokeCallback(int actionId) {
        this.actionId = actionId;
    }

    private void clearState() {}

    @Override
    public final void onBackInvoked() {
        switch (actionId) {
            case 0 -> TestSuiteActivity.h();
        }
    }
}
