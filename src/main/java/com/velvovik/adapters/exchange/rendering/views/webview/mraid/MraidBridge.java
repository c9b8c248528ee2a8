package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import java.util.LinkedList;

/**
 * The MRAID bridge of one web view: the web view, its container, the context, the rects it
 * reports, the script side and the queue of position requests.
 */
public class MraidBridge {

    public Context context;

    public View webView;

    public View container;

    public final Positions positions = new Positions();

    public final Script script = new Script();

    public final Requests requests = new Requests();

    /** The web view's parent view, or null. */
    public View parentView() {
        ViewParent parent = webView.getParent();
        return parent instanceof View ? (View) parent : null;
    }

    /** The rects sent to the script: screen, max size, current, default and their sources. */
    public static class Positions {

        public final Rect screenSource = new Rect();

        public final Rect screen = new Rect();

        public final Rect maxSizeSource = new Rect();

        public final Rect maxSize = new Rect();

        public final Rect currentSource = new Rect();

        public final Rect current = new Rect();

        public final Rect defaultSource = new Rect();

        public final Rect defaultPosition = new Rect();

        public Rect maxSizeAtOrigin;

        /** Copies from into to. */
        public void copy(Rect from, Rect to) {
            to.set(from);
        }
    }

    /** The script side: the calls sent and the last state. */
    public static class Script {

        public final LinkedList<String> calls = new LinkedList<>();

        public String state;

        public void send(String script) {
            calls.add(script);
        }

        public void setState(String state) {
            this.state = state;
            calls.add("mraid.onStateChange('" + state + "');");
        }
    }

    /** The position requests, head first. */
    public static class Requests {

        public final LinkedList<Object> queue = new LinkedList<>();
    }
}
