// Stand-in for the Yandex DivKit histogram filter (com.yandex.div.histogram.HistogramFilter): whether
// a histogram is reported. Not the SDK; only what this app calls.
package com.yandex.div.histogram;

public interface HistogramFilter {
    boolean report(String name);

    /** The two stock filters: report every histogram, or none. */
    final class Companion {
        private Companion() {}

        public static boolean a(String name) {
            return true;
        }

        public static boolean b(String name) {
            return false;
        }
    }
}
