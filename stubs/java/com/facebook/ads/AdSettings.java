/* Stand-in for Meta Audience Network settings: only the members this app calls. */
package com.facebook.ads;

public final class AdSettings {

    /** The data processing options last set; empty until set. */
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    public static String[] getDataProcessingOptions() {
        return dataProcessingOptions;
    }
}
