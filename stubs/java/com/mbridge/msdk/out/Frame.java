// Stand-in for the Mintegral SDK's Frame (com.mbridge.msdk.out): a group of campaigns of a frame
// load. Not the network SDK; only what this app calls.
package com.mbridge.msdk.out;

public class Frame {
}
