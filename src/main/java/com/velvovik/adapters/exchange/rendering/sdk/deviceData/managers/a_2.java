package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers;

import java.util.HashMap;

/**
 * Kind 2: the settings the ad manager is initialized with: the CAS id (b), the init listener (c),
 * extra settings by key (d) and the consent flow settings (e).
 */
public final class a_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d = new HashMap<String, Object>();
    public Object e;

    public a_2(int kind) {
        this.kind = kind;
    }
}
