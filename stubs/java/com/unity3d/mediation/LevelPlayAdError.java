/* Stand-in for the LevelPlay (ironSource) SDK: only the members this app calls. */
package com.unity3d.mediation;

public class LevelPlayAdError {
}
