/*
 * Runnable that, when run, passes the held activity to one of two static TestSuiteActivity
 * methods: c when action is 0, and i for any other action value.
 */
package app.backinput;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class ActivityRunnable implements Runnable {
    public final int action;
    public final TestSuiteActivity activity;

    public ActivityRunnable(TestSuiteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> TestSuiteActivity.c(activity);
            default -> TestSuiteActivity.i(activity);
        }
    }
}
