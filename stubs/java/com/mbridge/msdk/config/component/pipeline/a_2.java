/* Stand-in for the Mintegral SDK internals: only the members this app calls. */
package com.mbridge.msdk.config.component.pipeline;

import com.mbridge.msdk.config.component.base.b_2;
import java.util.Map;

public class a_2 {

    public static void a(a_2 pipeline, b_2 callback, Map params, com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 wrapper, String tagName, String tagValue) {
    }

    public static void b(a_2 pipeline, b_2 callback, Map params, com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 wrapper, String tagName, String tagValue) {
    }
}
