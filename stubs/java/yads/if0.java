/* Stand-in for the Yandex Mobile Ads SDK (package yads): only the members this app calls. */
package yads;

import java.util.ArrayList;
import java.util.List;

public class if0 {

    public List a(af0 parameters, boolean flag, int rendererIndex, i73 group, int[] support) {
        return new ArrayList<>();
    }
}
