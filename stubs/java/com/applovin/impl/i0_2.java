// Stand-in for an AppLovin SDK internal (not served here): called members only.
package com.applovin.impl;

public class i0_2 {
    /** Runs the task the SDK hands over. */
    public static void a(i0_2 owner, boolean flag, Runnable task) {
        task.run();
    }
}
