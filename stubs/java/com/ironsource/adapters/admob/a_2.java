/* Stand-in for the ironSource (LevelPlay) SDK: only the members this app calls. */
package com.ironsource.adapters.admob;

public final class a_2 {

    /** Joins the parts into one string. */
    public static String i(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Joins a, first, b, second and third into one string: g(3, 5, "(", " < ", ")") gives "(3 < 5)". */
    public static String g(int first, int second, String a, String b, String c) {
        return a + first + b + second + c;
    }

    /** Like g, but hands back the builder so more parts can be appended. */
    public static StringBuilder n(int first, int second, String a, String b, String c) {
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }
}
