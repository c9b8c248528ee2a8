package exoplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * One child source of a playlist: its uid, the index of its first window in the playlist and the
 * periods of it that are in use.
 */
public class SourceHolder {
    public final Object uid = new Object();
    public final List<Object> activePeriodIds = new ArrayList<>();
    public int firstWindowIndex;
}
