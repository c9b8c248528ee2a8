/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

public class j5_2 {
}
