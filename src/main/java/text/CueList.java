package text;

import java.util.List;

/**
 * The subtitle cues to show at one time.
 */
public class CueList {
    public List cues;
}
