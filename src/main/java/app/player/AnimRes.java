/*
 * Exposes the fade_in_loop animation id from R as a static field.
 */
package app.player;

public abstract class AnimRes {
    public static int fade_in_loop = R.anim.fade_in_loop;
}
