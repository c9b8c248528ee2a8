package com.velvovik.adapters.exchange.rendering.sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * View model lookup (the role the screens use): new b_2(owner).n(X.class) is
 * new ViewModelProvider(owner).get(X.class), so every caller with the same owner shares one
 * instance per class.
 */
public final class b_2 {
    public ViewModelProvider provider;
    /**
     * The caption outputs, in the role that hands caption samples on (DispatchAdapter.writeSamples).
     */
    public Object d;

    public b_2(ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
    }

    /** The ad manager's context service (kind 17): the CAS id. */
    public Object c;

    public b_2(Object casId, int kind) {
        this.c = casId;
    }

    public ViewModel n(Class modelClass) {
        return provider.get(modelClass);
    }
}
