/* Stand-in for the Mintegral SDK internals: only the members this app calls. */
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public class a_2 {
}
