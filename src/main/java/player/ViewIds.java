package player;

/**
 * The view ids of app.player.IdRes, under the name the TV grids import.
 */
public abstract class ViewIds extends app.player.IdRes {
}
