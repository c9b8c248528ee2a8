/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl.sdk;

public class l_2 {
}
