/* Stand-in for the Unity Ads SDK (SCAR bridge): only the members this app calls. */
package com.unity3d.scar.adapter.common;

public interface c_2 {

    void handleError(Object error);
}
