// Stand-in for a Mintegral SDK internal (com.mbridge.msdk.config.component.info.provider.listener.a_2):
// receives the collected device info. Not the network SDK; only what this app names.
package com.mbridge.msdk.config.component.info.provider.listener;

import java.util.Map;

public interface a_2 {
    void a(Map map);
}
