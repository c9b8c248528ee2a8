/*
 * Declares the calls that return the WebView provider's boundary objects: a provider per WebView,
 * the compat converter, the statics and the profile store. It also returns the provider's feature
 * list as strings.
 */
package webview;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The WebView provider's support-library entry points, each cast to its boundary interface.
 */
public interface ProviderFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    StaticsBoundaryInterface getStatics();

    String[] getWebViewFeatures();

    ProfileStoreBoundaryInterface getProfileStore();
}
