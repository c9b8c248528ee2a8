/*
 * Mirrors drawable resource ids from R.drawable in static int fields. The player's click handler
 * reads the lock, resize-mode and volume icons from here to swap button images as the player state
 * changes.
 */
package app.player;

/**
 * Values are read from R once, at class initialization; since the fields are not final, an
 * assignment elsewhere would change what every later reader gets.
 */
public abstract class DrawableRes {
    public static int text_input_stroke_color = R.drawable.text_input_stroke_color;
    public static int time_bg = R.drawable.time_bg;
    public static int exo_icon_pause = R.drawable.exo_icon_pause;
    public static int add_24px = R.drawable.add_24px;
    public static int ic_launcher_foreground = R.drawable.ic_launcher_foreground;
    public static int event_text_back_bottom = R.drawable.event_text_back_bottom;
    public static int indicator_background = R.drawable.indicator_background;
    public static int language_24px = R.drawable.language_24px;
    public static int transparent_bg = R.drawable.transparent_bg;
    public static int playlist_add_24px = R.drawable.playlist_add_24px;
    public static int tv_button_bg = R.drawable.tv_button_bg;
    public static int resize_24px = R.drawable.resize_24px;
    /**
     * Set on the resize button after a tap switches the view from zoom back to fit.
     */
    public static int mode_fill = R.drawable.mode_fill;
    /**
     * Set on the resize button after a tap switches the view from fit to fill.
     */
    public static int mode_crop = R.drawable.mode_crop;
    public static int pip_mode = R.drawable.pip_mode;
    public static int ic_rewind = R.drawable.ic_rewind;
    public static int telegram = R.drawable.telegram;
    public static int event_text_back_top = R.drawable.event_text_back_top;
    public static int arrow_forward_24px = R.drawable.arrow_forward_24px;
    public static int selected_white_border = R.drawable.selected_white_border;
    /**
     * Set on the mute button when a tap saves the current volume and sets it to 0.
     */
    public static int volume_off_24px = R.drawable.volume_off_24px;
    public static int check_24px = R.drawable.check_24px;
    public static int ic_forward = R.drawable.ic_forward;
    /**
     * Set on the resize button after a tap switches the view from fill to zoom.
     */
    public static int mode_fit = R.drawable.mode_fit;
    public static int bottom_nav_item_color = R.drawable.bottom_nav_item_color;
    public static int exo_icon_fastforward = R.drawable.exo_icon_fastforward;
    public static int ic_noti = R.drawable.ic_noti;
    public static int live_events = R.drawable.live_events;
    public static int tv_remote = R.drawable.tv_remote;
    public static int links_bg_stroke = R.drawable.links_bg_stroke;
    /**
     * Set on the mute button when a tap restores the saved volume.
     */
    public static int volume_up_24px = R.drawable.volume_up_24px;
    public static int sports_cricket_24px = R.drawable.sports_cricket_24px;
    public static int links_bg = R.drawable.links_bg;
    public static int exit_to_app_24px = R.drawable.exit_to_app_24px;
    public static int links_bg_for_tv = R.drawable.links_bg_for_tv;
    public static int edit_24px = R.drawable.edit_24px;
    public static int refresh_24px = R.drawable.refresh_24px;
    public static int close_24px = R.drawable.close_24px;
    public static int badge_circle_background = R.drawable.badge_circle_background;
    public static int bg_live_red = R.drawable.bg_live_red;
    public static int copyright_24px = R.drawable.copyright_24px;
    public static int play_circle_24px = R.drawable.play_circle_24px;
    public static int live_circle = R.drawable.live_circle;
    public static int ic_brightness_medium = R.drawable.ic_brightness_medium;
    public static int exo_icon_rewind = R.drawable.exo_icon_rewind;
    public static int exo_icon_play = R.drawable.exo_icon_play;
    public static int live_back = R.drawable.live_back;
    public static int menu_24px = R.drawable.menu_24px;
    public static int media_link_24px = R.drawable.media_link_24px;
    public static int ic_launcher_background = R.drawable.ic_launcher_background;
    public static int ic_telegram = R.drawable.ic_telegram;
    public static int all = R.drawable.all;
    public static int share_24px = R.drawable.share_24px;
    public static int ic_brightness_low = R.drawable.ic_brightness_low;
    /**
     * Shown while the player is locked, with the bottom controller, top bar, back, mute and title
     * views hidden.
     */
    public static int ic_lock = R.drawable.ic_lock;
    /**
     * Shown after unlocking, when those views are visible again.
     */
    public static int ic_unlock = R.drawable.ic_unlock;
    public static int ic_back = R.drawable.ic_back;
    public static int ic_whatsapp = R.drawable.ic_whatsapp;
    public static int ic_settings = R.drawable.ic_settings;
    public static int ic_dissatisfied = R.drawable.ic_dissatisfied;
    public static int video_library_24px = R.drawable.video_library_24px;
    public static int ic_baseline_cast_connected_400 = R.drawable.ic_baseline_cast_connected_400;
    public static int ic_all = R.drawable.ic_all;
    public static int delete_24px = R.drawable.delete_24px;
    public static int search_24px = R.drawable.search_24px;
    public static int sports_soccer_24px = R.drawable.sports_soccer_24px;
    public static int ic_categories = R.drawable.ic_categories;
    public static int icon = R.drawable.icon;
    public static int ic_brightness_full = R.drawable.ic_brightness_full;
}
