// Stand-in for a Mintegral SDK internal (not served here): called members only.
package com.mbridge.msdk.config.component.common.file;

public class a_2 {
    public static void l(String path) {
    }
}
