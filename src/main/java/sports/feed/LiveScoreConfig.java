package sports.feed;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedCreator;

public final class LiveScoreConfig implements Parcelable {
    public boolean showBanner;
    public boolean showTicker;
    public int refreshMode;
    public String headline;
    public String subHeadline;
    public String cricketUrl;
    public String footballUrl;
    public String placeholderText;
    public String note;
    public String extraInfo;
    /** From app.txt: the newest version code, where to get it, and the page the error screen opens. */
    public int latestVersionCode;
    public String updateUrl;
    public String url;
    /** The text the phone's share action sends. */
    public String shareText;

    /**
     * refreshMode starts at 1 and extraInfo stays null; the boolean flags start false.
     */
    public LiveScoreConfig() {
        headline = "";
        subHeadline = "";
        cricketUrl = "https://www.espncricinfo.com/live-cricket-score";
        footballUrl = "https://www.bbc.com/sport/football/scores-fixtures";
        placeholderText = "We are still working on it to provide more better result.";
        note = "";
        refreshMode = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel format, so any reader must read the fields in exactly this
     * sequence. The booleans are written as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(headline);
        out.writeString(subHeadline);
        out.writeString(cricketUrl);
        out.writeString(footballUrl);
        out.writeString(placeholderText);
        out.writeString(note);
        // The default constructor never sets extraInfo, so it may be written as null.
        out.writeString(extraInfo);
        out.writeInt(showBanner ? 1 : 0);
        out.writeInt(showTicker ? 1 : 0);
        out.writeInt(refreshMode);
    }

    /** Creates an instance without the default values; the caller fills in the fields. */
    public LiveScoreConfig(int marker) {
    }

    public static final Parcelable.Creator<LiveScoreConfig> CREATOR = new IndexedCreator(2);
}
