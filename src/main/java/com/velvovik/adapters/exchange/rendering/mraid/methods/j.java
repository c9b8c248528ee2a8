package com.velvovik.adapters.exchange.rendering.mraid.methods;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of tv_top_layout, the TV top bar: a is the search icon, b the bar itself, c the
 * categories button, d the events button, e refresh, f search, g the search field and h the
 * sports button. As an MRAID resize, d is the creative's web view, e its bridge and g the
 * positions the resize last read, so those fields are typed loosely.
 */
public final class j {
    public final ImageView a;
    public final LinearLayout b;
    public final MaterialButton c;
    public final Object d;
    public final Object e;
    public final ImageButton f;
    public Object g;
    public final MaterialButton h;

    public j(LinearLayout b, MaterialButton c, MaterialButton d, ImageButton e, ImageButton f, ImageView a, EditText g, MaterialButton h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
