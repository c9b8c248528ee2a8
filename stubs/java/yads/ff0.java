/* Stand-in for the Yandex Mobile Ads SDK (package yads): only the members this app calls. */
package yads;

import java.util.List;

public interface ff0 {

    List a(int rendererIndex, i73 group, int[] support);
}
