/*
 * WebChromeClient with no overrides, so every callback keeps the platform's default behavior.
 */
package ads.web;

import android.webkit.WebChromeClient;

public final class PlainChromeClient extends WebChromeClient {
}
