/*
 * Copies style and theme resource ids from R.style into static fields. A theme id such as AppTheme
 * or TvTheme takes effect only when passed to setTheme or to a dialog or view constructor, and
 * setTheme must run before views are inflated, because views that already exist keep their old
 * styling.
 */
package app.player;

public abstract class StyleRes {
    public static int CustomChipStyle = R.style.CustomChipStyle;
    public static int ListItemAppearance = R.style.ListItemAppearance;
    public static int BottomNavTextInactive = R.style.BottomNavTextInactive;
    public static int TvTheme = R.style.TvTheme;
    public static int AppThemeNoActionBarTitle = R.style.AppThemeNoActionBarTitle;
    public static int TabTextStyle = R.style.TabTextStyle;
    public static int AppTheme = R.style.AppTheme;
    public static int ThemeTvDialog = R.style.ThemeTvDialog;
    public static int Widget_Slopes_TextInputLayout_Form = R.style.Widget_Slopes_TextInputLayout_Form;
    public static int AlertDialogTitleText = R.style.AlertDialogTitleText;
    public static int BottomNavTextActive = R.style.BottomNavTextActive;
    public static int AppearanceFoundation_Tiny = R.style.AppearanceFoundation_Tiny;
    public static int AlertDialogBodyText = R.style.AlertDialogBodyText;
    public static int Base_AppTheme = R.style.Base_AppTheme;
    public static int MyMaterialDialogTheme = R.style.MyMaterialDialogTheme;
    public static int CircleShape = R.style.CircleShape;
    public static int TrackSelectionDialogThemeOverlay = R.style.TrackSelectionDialogThemeOverlay;
}
