/* Stand-in for the ironSource (LevelPlay) SDK: only the members this app calls. */
package com.ironsource.adapters.admob;

public final class a_2 {

    /** Joins the parts into one string. */
    public static String i(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
