// Stand-in for the AppLovin SDK (not served here).
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
