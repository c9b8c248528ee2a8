/* Stand-in for the Mintegral SDK internals: only the members this app calls. */
package com.mbridge.msdk.config.component.base;

public class b_2 {
}
