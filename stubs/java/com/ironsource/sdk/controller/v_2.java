// Stand-in for an ironSource SDK internal (not served here): called members only.
package com.ironsource.sdk.controller;

public class v_2 {
    public static class s_2 {
        public static void c(s_2 owner, boolean flag, String message) {
        }
    }

    public static void d(v_2 owner) {
    }
}
