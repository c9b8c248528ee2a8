/* Stand-in for the ironSource (LevelPlay) SDK: only the members this app calls. */
package com.ironsource.mediationsdk.adunit.adapter.internal.listener;

public interface AdapterAdInteractionListener {

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdShowFailed(int errorCode, String errorMessage);

    void onAdStarted();

    void onAdEnded();

    void onAdVisible();
}
