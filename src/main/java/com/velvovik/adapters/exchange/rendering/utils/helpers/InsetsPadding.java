package com.velvovik.adapters.exchange.rendering.utils.helpers;

/**
 * A view's padding on its four sides, start and end following the layout direction.
 */
public class InsetsPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
