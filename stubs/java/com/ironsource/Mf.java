// Stand-in for an ironSource SDK internal (not served here): called members only.
package com.ironsource;

public class Mf {
    public static void f(Mf owner) {
    }

    public static void h(Q8 owner) {
    }

    public static class b {
        public static void b(b owner) {
        }
    }
}
