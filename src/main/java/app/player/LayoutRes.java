/*
 * Maps layout resource ids from R.layout to static int fields, so screens, dialogs, list items and
 * controller layouts can be referred to through LayoutRes.
 */
package app.player;

/**
 * These are ordinary mutable statics, not compile-time constants, so they cannot be used as case
 * labels in a switch the way final constants could.
 */
public abstract class LayoutRes {
    public static int item_link = R.layout.item_link;
    public static int item_native_ad = R.layout.item_native_ad;
    public static int activity_main_toolbar = R.layout.activity_main_toolbar;
    public static int item_listview = R.layout.item_listview;
    public static int exo_track_selection_dialog = R.layout.exo_track_selection_dialog;
    public static int dialog_for_tv = R.layout.dialog_for_tv;
    public static int activity_player = R.layout.activity_player;
    public static int tv_top_layout = R.layout.tv_top_layout;
    public static int dialog_platform = R.layout.dialog_platform;
    public static int custom_native_ad = R.layout.custom_native_ad;
    public static int fragment_event = R.layout.fragment_event;
    public static int activity_links = R.layout.activity_links;
    public static int fragment_category = R.layout.fragment_category;
    public static int native_ad_layout = R.layout.native_ad_layout;
    public static int fragment_update = R.layout.fragment_update;
    public static int item_channel = R.layout.item_channel;
    public static int player_controller = R.layout.player_controller;
    public static int fragment_channel = R.layout.fragment_channel;
    public static int layout_event_home = R.layout.layout_event_home;
    public static int activity_splash = R.layout.activity_splash;
    public static int fragment_tv_events = R.layout.fragment_tv_events;
    public static int activity_tv_player = R.layout.activity_tv_player;
    public static int item_category = R.layout.item_category;
    public static int item_event_home = R.layout.item_event_home;
    public static int dialog_network_stream_ = R.layout.dialog_network_stream_;
    public static int activity_main_content = R.layout.activity_main_content;
    public static int activity_tv = R.layout.activity_tv;
    public static int player_controller_tv = R.layout.player_controller_tv;
    public static int item_event = R.layout.item_event;
    public static int fragment_tv_category = R.layout.fragment_tv_category;
    public static int item_event2 = R.layout.item_event2;
    public static int activity_main = R.layout.activity_main;
    public static int layout_error = R.layout.layout_error;
    public static int fragment_tv_channels = R.layout.fragment_tv_channels;
    public static int activity_tv_splash = R.layout.activity_tv_splash;
    public static int track_selection_dialog = R.layout.track_selection_dialog;
}
