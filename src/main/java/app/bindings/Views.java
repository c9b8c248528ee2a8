package app.bindings;

import android.view.View;

/**
 * Lookup for the phone screens' bindings.
 */
public final class Views {
    private Views() {
    }

    /**
     * The child with this id, or a NullPointerException naming the missing view.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
