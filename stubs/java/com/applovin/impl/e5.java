/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

public class e5 {

    public static class a_2 {
    }
}
