/*
 * Turns an encoded payload into the visible sports categories. The string goes through
 * PayloadCodec.decode and is parsed as a JSON array. Each element's "cat" field is itself a JSON
 * object string and is parsed in turn.
 */
package sports.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.PayloadCodec;

public final class SportCategory {
    public String name;
    public String logoUrl;
    public String apiUrl;
    public String type;

    public static ArrayList<SportCategory> parseCategories(String data) {
        ArrayList<SportCategory> allCategories = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(PayloadCodec.decode(data));
            for (int i = 0; i < jsonArray.length(); i++) {
                // A malformed element, or one missing a required field, is skipped without
                // affecting the others.
                try {
                    JSONObject categoryObject = new JSONObject(jsonArray.getJSONObject(i)
                            .getString("cat"));
                    if (categoryObject.getBoolean("visible")) {
                        SportCategory category = new SportCategory();
                        category.name = categoryObject.getString("name");
                        category.logoUrl = categoryObject.getString("logo");
                        category.apiUrl = categoryObject.getString("api");
                        category.type = categoryObject.getString("type");
                        allCategories.add(category);
                    }
                } catch (JSONException ignored) {
                }
            }
        } catch (JSONException ignored) {
        }
        // If the decoded text is not a JSON array, the list comes back empty instead of throwing.
        return allCategories;
    }
}
