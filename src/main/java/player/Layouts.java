package player;

/**
 * The layout ids of app.player.LayoutRes, under the name the TV grids import.
 */
public abstract class Layouts extends app.player.LayoutRes {
}
