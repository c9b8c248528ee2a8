/*
 * createForPlayer puts the player and an optional dismiss listener into fields of a new fragment.
 * onCreateView then builds one page for each supported track type that the player's current tracks
 * contain. It records each page's type and view in trackTypes and trackViews, two lists kept in
 * the same order. The pager adapter and applySelection both index those two lists by page
 * position, so they must stay the same length and order. OK runs applySelection before dismiss,
 * and onDismiss forwards to the listener when one was given.
 */
package tracks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import app.player.IdRes;
import app.player.LayoutRes;
import app.player.StringRes;
import app.player.StyleRes;

/**
 * The players' track dialog: one tab per track type the stream has (video, audio, text), each a
 * TrackSelectionView over the player's current tracks. OK applies the choices to the player's
 * track selection parameters; Cancel leaves them.
 */
public final class SubtitleTrackDialogs extends DialogFragment {

    /**
     * This order sets the tab order: video, then audio, then text.
     */
    public static final ImmutableList<Integer> SUPPORTED_TRACK_TYPES =
            ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT);

    /**
     * Set only by createForPlayer, because no Bundle arguments are used; onCreateView checks it
     * before anything else reads it.
     */
    public Player player;
    public DialogInterface.OnDismissListener onDismissListener;
    /**
     * Entry i is the track type of pager page i.
     */
    public final ArrayList<Integer> trackTypes = new ArrayList<>();
    /**
     * Entry i is the selection view of page i; its parent is the page view that the adapter
     * attaches.
     */
    public final ArrayList<TrackSelectionView> trackViews = new ArrayList<>();

    /**
     * A dialog over the player's tracks; onDismissListener (may be null) is told when it closes.
     */
    public static DialogFragment createForPlayer(Player player, DialogInterface.OnDismissListener onDismissListener) {
        SubtitleTrackDialogs dialog = new SubtitleTrackDialogs();
        dialog.player = player;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * The groups of one track type in the player's current tracks.
     */
    public static List<Tracks.Group> groupsOfType(Player player, int trackType) {
        // Filters the current tracks by type and keeps their listed order; for example, an
        // audio-only stream gives an empty list for the video type.
        ArrayList<Tracks.Group> groups = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() == trackType) {
                groups.add(group);
            }
        }
        return groups;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached to an activity.
        AppCompatDialog dialog = new AppCompatDialog(requireActivity(), StyleRes.TrackSelectionDialogThemeOverlay);
        dialog.setTitle(StringRes.track_selection_title);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.track_selection_dialog, container, false);
        TabLayout tabLayout = root.findViewById(IdRes.track_selection_dialog_tab_layout);
        ViewPager viewPager = root.findViewById(IdRes.track_selection_dialog_view_pager);
        // Cleared so that a repeated onCreateView does not add new pages after the ones from
        // before.
        trackTypes.clear();
        trackViews.clear();
        // Without a player (the dialog was restored after its player went away) it just closes.
        if (player == null) {
            dismissAllowingStateLoss();
            return root;
        }
        // Read once, so every page starts from the same snapshot of the parameters.
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        for (int trackType : SUPPORTED_TRACK_TYPES) {
            List<Tracks.Group> groups = groupsOfType(player, trackType);
            // Skipping types that have no groups keeps list indexes equal to pager positions.
            if (groups.isEmpty()) {
                continue;
            }
            // The pager is passed only for layout parameters and the page is not attached here;
            // instantiateItem attaches it later.
            View page = inflater.inflate(LayoutRes.exo_track_selection_dialog, viewPager, false);
            TrackSelectionView trackView = page.findViewById(IdRes.exo_track_selection_view);
            // Each page offers an option to turn the type off and allows only single-track picks.
            trackView.setShowDisableOption(true);
            trackView.setAllowAdaptiveSelections(false);
            // A page starts disabled if its type is in disabledTrackTypes, and it shows only the
            // overrides that concern these groups.
            trackView.init(groups, parameters.disabledTrackTypes.contains(trackType),
                    TrackSelectionView.filterOverrides(parameters.overrides, groups, false), null, null);
            trackTypes.add(trackType);
            trackViews.add(trackView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return trackViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                // Reuses the page inflated in onCreateView, so a page that scrolls back into range
                // keeps its selection.
                View page = (View) trackViews.get(position).getParent();
                pager.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                // Only detaches the page; the track view and its choices remain in trackViews.
                pager.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any type other than video or audio gets the text title, and with
                // SUPPORTED_TRACK_TYPES only text reaches that branch.
                switch (trackTypes.get(position)) {
                    case C.TRACK_TYPE_VIDEO:
                        return getString(StringRes.exo_track_selection_title_video);
                    case C.TRACK_TYPE_AUDIO:
                        return getString(StringRes.exo_track_selection_title_audio);
                    default:
                        return getString(StringRes.exo_track_selection_title_text);
                }
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // With a single page, such as a stream that has only audio, the tab strip is hidden.
        tabLayout.setVisibility(trackViews.size() > 1 ? View.VISIBLE : View.GONE);
        // Cancel closes the dialog without writing anything to the player.
        root.findViewById(IdRes.track_selection_dialog_cancel_button).setOnClickListener(v -> dismiss());
        root.findViewById(IdRes.track_selection_dialog_ok_button).setOnClickListener(v -> {
            // The selection is written before dismiss, so the parameters are already set when the
            // dismiss listener runs.
            applySelection();
            dismiss();
        });
        return root;
    }

    /**
     * Writes every tab's choice into the player: the type off or on, and its overrides.
     */
    public void applySelection() {
        // Builds on the current parameters, so track types that have no tab keep their settings.
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        for (int i = 0; i < trackViews.size(); i++) {
            int trackType = trackTypes.get(i);
            TrackSelectionView trackView = trackViews.get(i);
            // For each tab, the disabled flag is set and the type's overrides are replaced as a
            // whole; clearing them first drops overrides the user deselected.
            builder.setTrackTypeDisabled(trackType, trackView.getIsDisabled());
            builder.clearOverridesOfType(trackType);
            for (TrackSelectionOverride override : trackView.getOverrides().values()) {
                builder.addOverride(override);
            }
        }
        // A single set call applies all tabs at once.
        player.setTrackSelectionParameters(builder.build());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles the dismiss first, and then the listener is called if one was
        // given.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
