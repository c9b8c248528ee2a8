/*
 * Supplies a view's outline from a shape drawable built from the ShapeableImageView's shape, so the
 * system can clip the view and cast its shadow to that shape. getOutline reads the image view on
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
    public ShapeOutlineDrawable drawable;

    public ShapeableOutlineProvider(ShapeableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView imageView = this.imageView;
        // With no shape appearance there is nothing to build the drawable from, so the outline is
        // left untouched.
        if (imageView.getShapeAppearanceModel() == null) return;
        if (this.drawable == null) {
            this.drawable = new ShapeOutlineDrawable(imageView.getShapeAppearanceModel());
        }
        // The image's destination rect is the view less its padding.
        RectF destination = new RectF(imageView.getPaddingLeft(), imageView.getPaddingTop(), imageView.getWidth() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingBottom());
        // Rounds each float edge into the reused bounds Rect, e.g. (0.4, 0.6, 99.5, 50.2) becomes
        // (0, 1, 100, 50).
        destination.round(this.bounds);
        this.drawable.setBounds(this.bounds);
        this.drawable.getOutline(outline);
    }
}
