/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

public class i_2 {
}
