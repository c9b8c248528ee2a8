// Stand-in for an ironSource SDK internal (not served here): called members only.
package com.ironsource;

public class L9 {
    public static void b(com.unity3d.ironsourceads.InitListener listener) {
    }
}
