/*
 * Returns the color for a resource id, leaving the whole lookup to ContextCompat.getColor.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Theme-aware color lookup.
 */
public final class ContextColors {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
