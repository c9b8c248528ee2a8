package com.bumptech.glide.manager;

/**
 * State of a URL being handled; b is true while the handling is running.
 */
public final class t_2 {
    public boolean b;
}
