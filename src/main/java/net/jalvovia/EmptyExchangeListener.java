/*
 * ExchangeListener with no overrides, which relies on whatever the interface supplies by default.
 */
package net.jalvovia;

import httpcore.ExchangeListener;

public final class EmptyExchangeListener implements ExchangeListener {
}
