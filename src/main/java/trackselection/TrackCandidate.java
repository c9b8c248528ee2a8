/*
 * Stores one track's renderer index, group, track index, parameters and format support in final
 * fields. The shorter constructor delegates to the full one.
 */
package trackselection;

import media.TrackSet;

/**
 * One track of a group offered for selection, with its format support.
 */
public class TrackCandidate {

    public final int rendererIndex;

    public final TrackSet group;

    public final int trackIndex;

    public final SelectionParameters parameters;

    public final int formatSupport;

    /**
     * Only the full constructor can set this to true.
     */
    public final boolean flag;

    public final FormatSupportCheck check;

    public TrackCandidate(int rendererIndex, TrackSet group, int trackIndex, SelectionParameters parameters,
            int formatSupport, boolean flag, FormatSupportCheck check) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.flag = flag;
        this.check = check;
    }

    public TrackCandidate(int rendererIndex, TrackSet group, int trackIndex, SelectionParameters parameters,
            int formatSupport) {
        // Defaults are flag false and check null, so code that reads check must allow for null.
        this(rendererIndex, group, trackIndex, parameters, formatSupport, false, null);
    }
}
