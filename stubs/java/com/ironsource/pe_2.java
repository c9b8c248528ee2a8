// Stand-in for an ironSource SDK internal (not served here): called members only.
package com.ironsource;

public class pe_2 {
    public static void g(Ie owner) {
    }

    public static void h(ge owner) {
    }

    public static void i(com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
