/* Stand-in for the LevelPlay (ironSource) SDK: only the members this app calls. */
package com.unity3d.mediation.interstitial;

public interface LevelPlayInterstitialAdListener {
}
