// Stand-in for the ironSource SDK's init listener (not served here): called members only.
package com.unity3d.ironsourceads;

public interface InitListener {
}
