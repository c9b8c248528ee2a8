// Stand-in for LevelPlay's LevelPlayAdInfo (not served here).
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
