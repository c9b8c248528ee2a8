// Stand-in for Firebase's executor registrar (com.google.firebase.concurrent.ExecutorsRegistrar):
// the lazily made background (a), blocking (b) and lite (c) executors. Not the SDK; only what this
// app reads.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import component.LazyRef;

public final class ExecutorsRegistrar {
    public static final LazyRef a = new LazyRef(() -> Executors.newScheduledThreadPool(4));
    public static final LazyRef b = new LazyRef(() -> Executors.newScheduledThreadPool(1));
    public static final LazyRef c = new LazyRef(() -> Executors.newScheduledThreadPool(2));

    private ExecutorsRegistrar() {}
}
