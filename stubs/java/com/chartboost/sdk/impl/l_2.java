/* Stand-in for the Chartboost SDK: only the members this app calls. */
package com.chartboost.sdk.impl;

public class l_2 {
}
