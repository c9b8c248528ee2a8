/*
 * Copies string resource ids from R.string into static fields, covering UI labels, track selection
 * titles and service configuration entries. Only the ids live here; the text itself is looked up
 * through a Context's resources when it is needed.
 */
package app.player;

public abstract class StringRes {
    public static int update_text = R.string.update_text;
    public static int live_events = R.string.live_events;
    public static int app_name = R.string.app_name;
    public static int exo_track_selection_title_text = R.string.exo_track_selection_title_text;
    public static int open_drawer = R.string.open_drawer;
    public static int exo_track_selection_title_audio = R.string.exo_track_selection_title_audio;
    public static int close_drawer = R.string.close_drawer;
    public static int exo_track_selection_title_video = R.string.exo_track_selection_title_video;
    public static int api = R.string.api;
    public static int google_crash_reporting_api_key = R.string.google_crash_reporting_api_key;
    public static int google_app_id = R.string.google_app_id;
    public static int gcm_defaultSenderId = R.string.gcm_defaultSenderId;
    public static int project_id = R.string.project_id;
    public static int google_storage_bucket = R.string.google_storage_bucket;
    public static int google_api_key = R.string.google_api_key;
    public static int track_selection_title = R.string.track_selection_title;
}
