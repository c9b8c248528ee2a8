/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import java.util.concurrent.Executor;

public class fa_2 implements Executor {

    private final int kind;

    public fa_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
