/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import java.util.List;

public class g2_2 {

    public static void b(g2_2 owner, f2_2 item, List<?> items) {
    }
}
