/*
 * Rebuilds feed models from a Parcel as a Parcelable.Creator chosen by index: 2 gives a
 * LiveScoreConfig, and every other index gives a StreamSource. The reads carry no field names,
 * only position. If a field is added, removed or moved here without the same change to the writes,
 * every later field is misassigned.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import sports.feed.LiveScoreConfig;
import sports.feed.StreamSource;

/**
 * Parcelable.Creator for the feed models, selected by index: 2 reads a LiveScoreConfig, 3 a
 * StreamSource. Each reads the fields in the order the model's writeToParcel writes them.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (index) {
            case 2: {
                // The 0 is passed to the model's constructor, and each field is then set from the
                // parcel.
                LiveScoreConfig config = new LiveScoreConfig(0);
                config.headline = in.readString();
                config.subHeadline = in.readString();
                config.cricketUrl = in.readString();
                config.footballUrl = in.readString();
                config.placeholderText = in.readString();
                config.note = in.readString();
                config.extraInfo = in.readString();
                // Booleans travel as ints, and any nonzero value reads as true, so both 1 and 2
                // give true.
                config.showBanner = in.readInt() != 0;
                config.showTicker = in.readInt() != 0;
                config.refreshMode = in.readInt();
                return config;
            }
            // Every index other than 2, including 3, reads a StreamSource.
            default: {
                StreamSource source = new StreamSource();
                source.name = in.readString();
                source.subTitle = in.readString();
                source.link = in.readString();
                source.apiUrl = in.readString();
                source.tokenApiUrl = in.readString();
                source.scheme = in.readInt();
                return source;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array type follows the same index rule as createFromParcel.
        switch (index) {
            case 2:
                return new LiveScoreConfig[size];
            default:
                return new StreamSource[size];
        }
    }
}
