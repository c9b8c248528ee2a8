package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import java.util.LinkedList;

/**
 * The MRAID bridge of one web view: the web view (c), its container (h), the context (b), the
 * rects it reports (i_3), the script side (d) and the queue of position requests (j).
 */
public class MraidBridge {

    public Context b;

    public View c;

    public View h;

    public final Positions i_3 = new Positions();

    public final Script d = new Script();

    public final Requests j = new Requests();

    /** The web view's parent view, or null. */
    public View d() {
        ViewParent parent = c.getParent();
        return parent instanceof View ? (View) parent : null;
    }

    /** The rects sent to the script: screen, max size, current, default and their sources. */
    public static class Positions {

        public final Rect b = new Rect();

        public final Rect c = new Rect();

        public final Rect d = new Rect();

        public final Rect e = new Rect();

        public final Rect f = new Rect();

        public final Rect g = new Rect();

        public final Rect h = new Rect();

        public final Rect i = new Rect();

        public Rect j;

        /** Copies from into to. */
        public void a(Rect from, Rect to) {
            to.set(from);
        }
    }

    /** The script side: the calls sent (c) and the last state (b). */
    public static class Script {

        public final LinkedList<String> calls = new LinkedList<>();

        public String state;

        public void c(String script) {
            calls.add(script);
        }

        public void b(String state) {
            this.state = state;
            calls.add("mraid.onStateChange('" + state + "');");
        }
    }

    /** The position requests, head first (d). */
    public static class Requests {

        public final LinkedList<Object> d = new LinkedList<>();
    }
}
