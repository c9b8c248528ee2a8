/*
 * Exposes raw resource ids from R.raw as static fields, whatever the class name suggests.
 */
package app.player;

public abstract class MessageRes {
    public static int noti_sound = R.raw.noti_sound;
    public static int loading = R.raw.loading;
    public static int live = R.raw.live;
    public static int update = R.raw.update;
    public static int error = R.raw.error;
}
