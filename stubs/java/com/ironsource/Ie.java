// Stand-in for an ironSource SDK internal (not served here): called members only.
package com.ironsource;

public class Ie {
}
