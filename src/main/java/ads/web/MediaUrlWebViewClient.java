package ads.web;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public final class MediaUrlWebViewClient extends WebViewClient {
    public final UrlResultCallback callback;
    /**
     * Stays null until a request is intercepted, so a match found before that is delivered with
     * null headers.
     */
    public volatile Map requestHeaders = null;

    public MediaUrlWebViewClient(UrlResultCallback callback) {
        this.callback = callback;
    }

    public final void onLoadResource(WebView view, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // Matches on the extension from MimeTypeMap: m3u8, mpd, ts, mp4, webm or mkv, or a php
        // endpoint whose URL mentions ".m3u8".
        if ((extension.equals("php") && url.contains(".m3u8")) || extension.equals("m3u8") || extension.equals("mpd") || extension.equals("ts") || extension.equals("mp4") || extension.equals("webm") || extension.equals("mkv")) {
            this.callback.deliver(url, this.requestHeaders);
            view.stopLoading();
            // The view is destroyed right after delivery, so nothing may use it once a match has
            // been reported.
            view.destroy();
        }

        super.onLoadResource(view, url);
    }

    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only an error of the page itself is reported; a failed sub-resource leaves the page
        // and its media to load.
        if (request.isForMainFrame()) {
            this.callback.deliver("http://error", null);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Each request overwrites the field, so the headers delivered always belong to the request
        // that was intercepted last.
        if (request != null) {
            this.requestHeaders = request.getRequestHeaders();
        }

        return super.shouldInterceptRequest(view, request);
    }

    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if ((extension.equals("php") && url.contains(".m3u8")) || extension.equals("m3u8") || extension.equals("mpd") || extension.equals("ts") || extension.equals("mp4") || extension.equals("webm") || extension.equals("mkv")) {
            this.callback.deliver(url, this.requestHeaders);
            view.stopLoading();
            view.destroy();
            // Returning true tells the WebView not to navigate to the media URL itself.
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
