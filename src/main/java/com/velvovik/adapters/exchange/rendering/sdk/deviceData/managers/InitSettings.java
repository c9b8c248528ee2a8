package com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers;

import java.util.HashMap;

/**
 * Kind 2: the settings the ad manager is initialized with: the CAS id, the init listener, extra
 * settings by key and the consent flow settings.
 */
public final class InitSettings {
    public final int kind;
    public Object casId;
    public Object initListener;
    public Object extras = new HashMap<String, Object>();
    public Object consentFlowSettings;

    public InitSettings(int kind) {
        this.kind = kind;
    }
}
