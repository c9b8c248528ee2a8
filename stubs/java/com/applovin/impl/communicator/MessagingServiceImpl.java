// Stand-in for the AppLovin SDK (not served here): called members only.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl message) {
    }
}
