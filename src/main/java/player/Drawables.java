package player;

/**
 * The drawable ids of app.player.DrawableRes, under the name the TV grids import.
 */
public abstract class Drawables extends app.player.DrawableRes {
}
