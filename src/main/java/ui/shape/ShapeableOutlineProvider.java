/*
 * Supplies a view's outline from a shape drawable held by the ShapeableImageView, so the system
 * can clip the view and cast its shadow to that shape. getOutline reads the image view's fields on
 * every call, creating the drawable once and reusing it after that.
 */
package ui.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.ShapeOutlineDrawable;

public final class ShapeableOutlineProvider extends ViewOutlineProvider {

    public final Rect bounds = new Rect();
    public final ShapeableImageView imageView;

    public ShapeableOutlineProvider(ShapeableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.imageView;
        // With no j_2 value there is nothing to build the drawable from, so the outline is left
        // untouched.
        if (imageView.j_2 == null) return;
        if (imageView.i == null) {
            imageView.i = new ShapeOutlineDrawable(imageView.j_2);
        }
        RectF destination = imageView.c;
        // Rounds each float edge into the reused bounds Rect, e.g. (0.4, 0.6, 99.5, 50.2) becomes
        // (0, 1, 100, 50).
        destination.round(this.bounds);
        imageView.i.setBounds(this.bounds);
        imageView.i.getOutline(outline);
    }
}
