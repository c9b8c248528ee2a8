package insets;

import android.view.View;

import com.velvovik.adapters.exchange.rendering.utils.helpers.InsetsPadding;

import viewcompat.WindowInsetsWrapper;

/**
 * Applies window insets to a view given the padding the view had before any insets.
 */
public interface PaddingInsetsListener {

    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets, InsetsPadding initialPadding);
}
