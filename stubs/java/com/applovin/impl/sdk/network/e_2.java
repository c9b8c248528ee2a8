/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl.sdk.network;

public class e_2 {
}
