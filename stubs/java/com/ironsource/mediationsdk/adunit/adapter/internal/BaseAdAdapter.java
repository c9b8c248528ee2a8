/* Stand-in for the ironSource (LevelPlay) SDK: only the members this app calls. */
package com.ironsource.mediationsdk.adunit.adapter.internal;

public abstract class BaseAdAdapter {
}
