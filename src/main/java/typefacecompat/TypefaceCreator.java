/*
 * Provides a TypefaceFactory that passes the fonts and style to TypefaceCompat.createFromFontInfo
 * without a cancellation signal.
 */
package typefacecompat;

import androidx.core.graphics.TypefaceCompat;

import typeface.TypefaceFactory;

/**
 * The typeface factory in use: TypefaceCompat's.
 */
public final class TypefaceCreator {
    public static final TypefaceFactory impl = (context, fonts, style) -> TypefaceCompat.createFromFontInfo(context, null, fonts, style);
}
