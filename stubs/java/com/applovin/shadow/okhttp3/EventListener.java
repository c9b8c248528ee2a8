// Stand-in for the OkHttp copy shaded into the AppLovin SDK (com.applovin.shadow.okhttp3.EventListener):
// call events and the factory that hands a listener to each call. Not the network SDK; only what
// this app names.
package com.applovin.shadow.okhttp3;

public abstract class EventListener {

    public interface Factory {
        EventListener create(Call call);
    }
}
