// Stand-in for an ironSource (LevelPlay) SDK internal (not served here): called members only.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class xa_2 {
    public static void r(boolean flag, LevelPlayAdInfo adInfo, xa_2 owner) {
    }
}
