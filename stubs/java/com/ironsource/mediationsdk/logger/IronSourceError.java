// Stand-in for the ironSource SDK's error (not served here): called members only.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
