/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import android.view.View;
import java.util.List;

public class h4 {

    public static void d(h4 owner, String value, Runnable next) {
    }

    public static void a(h4 owner, View view, List<?> items) {
    }
}
