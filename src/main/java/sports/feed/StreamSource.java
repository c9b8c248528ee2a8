/*
 * Holds one playable stream built from a JSON object and passed between components as a
 * Parcelable. fromJson fills the fields, and writeToParcel flattens them in a fixed order.
 */
package sports.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import parcel.IndexedCreator;

public final class StreamSource implements Parcelable {
    public String name;
    public String subTitle;
    public String link;
    public String apiUrl;
    public String tokenApiUrl;
    public int scheme = 0;

    public static StreamSource fromJson(JSONObject streamObject) throws JSONException {
        StreamSource streamSource = new StreamSource();
        streamSource.scheme = 0;
        streamSource.name = streamObject.getString("name");
        streamSource.subTitle = streamObject.optString("subTitle", "Sub Title");
        streamSource.link = streamObject.getString("link");
        // apiUrl and tokenApiUrl stay null unless their key is present, not JSON null, and
        // non-empty. name and link are required and throw JSONException when absent, while
        // subTitle falls back to "Sub Title".
        if (streamObject.has("api") && !streamObject.isNull("api") &&
                !TextUtils.isEmpty(streamObject.getString("api"))) {
            streamSource.apiUrl = streamObject.getString("api");
        }
        if (streamObject.has("tokenApi") && !streamObject.isNull("tokenApi") &&
                !TextUtils.isEmpty(streamObject.getString("tokenApi"))) {
            streamSource.tokenApiUrl = streamObject.getString("tokenApi");
        }
        // A missing scheme yields 0, matching the field's initial value.
        streamSource.scheme = streamObject.optInt("scheme", 0);
        return streamSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel reads are positional, so whatever reads this back must take the five strings and
        // then the int, in this order.
        out.writeString(name);
        out.writeString(subTitle);
        out.writeString(link);
        out.writeString(apiUrl);
        out.writeString(tokenApiUrl);
        out.writeInt(scheme);
    }

    public static final Parcelable.Creator<StreamSource> CREATOR = new IndexedCreator(3);
}
