package sports.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.PayloadCodec;

/**
 * One event of the events feed. A match has a type and two teams; an event without a type is shown
 * as a single card. Dates are dd/MM/yyyy and times HH:mm:ss in the feed's time zone.
 */
public final class EventItem {
    public String name;
    public String category;
    public String categoryName;
    public String sportName;
    public String title;
    public String subtitle;
    public String details;
    public String teamAName;
    public String teamBName;
    public String teamALogo;
    public String teamBLogo;
    public String imageUrl;
    public String eventDate;
    public String eventTime;
    public String endDate;
    public String endTime;
    public String links;
    public String type;

    /**
     * The events of the feed (encoded like the other feeds: a JSON array of event objects keyed by
     * the field names). Never null: undecodable text gives an empty list, and an entry without
     * name, category, eventDate or eventTime is skipped. Other missing texts read as "".
     */
    public static ArrayList<EventItem> parse(String data) {
        ArrayList<EventItem> events = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(PayloadCodec.decode(data));
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    EventItem event = new EventItem();
                    event.name = object.getString("name");
                    event.category = object.getString("category");
                    event.eventDate = object.getString("eventDate");
                    event.eventTime = object.getString("eventTime");
                    event.categoryName = object.optString("categoryName", "");
                    event.sportName = object.optString("sportName", "");
                    event.title = object.optString("title", "");
                    event.subtitle = object.optString("subtitle", "");
                    event.details = object.optString("details", "");
                    event.teamAName = object.optString("teamAName", "");
                    event.teamBName = object.optString("teamBName", "");
                    event.teamALogo = object.optString("teamALogo", "");
                    event.teamBLogo = object.optString("teamBLogo", "");
                    event.imageUrl = object.optString("imageUrl", "");
                    event.endDate = object.optString("endDate", "");
                    event.endTime = object.optString("endTime", "");
                    event.links = object.optString("links", "");
                    event.type = object.optString("type", "");
                    events.add(event);
                } catch (JSONException ignored) {
                }
            }
        } catch (JSONException ignored) {
        }
        return events;
    }
}
