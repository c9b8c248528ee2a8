// Stand-in for an InMobi SDK internal (not served here): the browser engagement callback, called
// members only.
package com.inmobi.media;

import android.os.Bundle;

public class Ki {
    public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
    }
}
