package shape;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The drawable whose outline gives a shapeable view its clip and shadow shape.
 */
public final class ShapeOutlineDrawable extends MaterialShapeDrawable {

    public ShapeOutlineDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
