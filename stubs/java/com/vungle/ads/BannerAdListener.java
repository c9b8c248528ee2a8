// Stand-in for the Vungle SDK's BannerAdListener (com.vungle.ads). Not the network SDK; only what
// this app calls.
package com.vungle.ads;

public interface BannerAdListener extends BaseAdListener {
}
