// Stand-in for the OkHttp copy shaded into the AppLovin SDK (com.applovin.shadow.okhttp3.Call): one
// HTTP call. Not the network SDK; only what this app names.
package com.applovin.shadow.okhttp3;

public interface Call {
}
