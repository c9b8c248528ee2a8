/*
 * Copies color resource ids from the generated R class into static fields of an abstract class, so
 * other code can read them as ColorRes.name without touching R.
 */
package app.player;

/**
 * Each field is read from R.color once, when this class is first initialized; the fields are not
 * final, so any code can reassign one and every later reader then gets the new value.
 */
public abstract class ColorRes {
    public static int black = R.color.black;
    public static int jet_black = R.color.jet_black;
    public static int black_90 = R.color.black_90;
    public static int charcoal_black = R.color.charcoal_black;
    public static int stroke_color = R.color.stroke_color;
    public static int deep_aqua = R.color.deep_aqua;
    public static int full_black = R.color.full_black;
    public static int gull_gray = R.color.gull_gray;
    public static int charcoal = R.color.charcoal;
    public static int dark = R.color.dark;
    public static int dark_green = R.color.dark_green;
    public static int aresnic = R.color.aresnic;
    public static int gray_60 = R.color.gray_60;
    public static int gray_77 = R.color.gray_77;
    public static int gray_10 = R.color.gray_10;
    public static int gray_95 = R.color.gray_95;
    public static int gray_40 = R.color.gray_40;
    public static int indicatorBackgroundColor = R.color.indicatorBackgroundColor;
    public static int foreground = R.color.foreground;
    public static int tv_focused_color = R.color.tv_focused_color;
    public static int toolbar_color = R.color.toolbar_color;
    public static int launcher_color = R.color.launcher_color;
    public static int app_color = R.color.app_color;
    public static int sandstrom = R.color.sandstrom;
    public static int ic_launcher_background = R.color.ic_launcher_background;
    public static int item_background = R.color.item_background;
    public static int white = R.color.white;
    public static int white_smoke = R.color.white_smoke;
    public static int light_white = R.color.light_white;
    public static int red = R.color.red;
}
