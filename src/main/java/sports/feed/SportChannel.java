/*
 * Parses the visible channels from a JSON array whose elements each hold a "channel" string
 * containing a nested JSON object. Only name, logo and links are filled in.
 */
package sports.feed;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SportChannel {
    public String name;
    public String logoUrl;
    public StreamSource source;
    public String links;
    public String category;

    public static ArrayList parseChannels(JSONArray jsonArray) {
        ArrayList channels = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject channelObject = new JSONObject(jsonArray.getJSONObject(i)
                        .getString("channel"));
                // Entries whose visible flag is false are left out.
                if (channelObject.getBoolean("visible")) {
                    SportChannel channel = new SportChannel();
                    channel.name = channelObject.getString("name");
                    channel.logoUrl = channelObject.getString("logo");
                    channel.links = channelObject.getString("links");
                    channels.add(channel);
                }
            } catch (JSONException e) {
                // A bad element is logged, with a tag built from its index, and skipped, so the
                // loop goes on with the rest.
                Log.e(text.StringConcat.append(i, "JSONException "), e.getMessage());
            }
        }
        return channels;
    }
}
