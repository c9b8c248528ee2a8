/* Stand-in for the Chartboost SDK: only the members this app calls. */
package com.chartboost.sdk.impl;

import exo.media.SuccessReceiver;

public final class v2_2 {

    public static void a(SuccessReceiver receiver, Object result) {
    }
}
