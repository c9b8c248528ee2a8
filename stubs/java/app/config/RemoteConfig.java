// Stand-in for Firebase Remote Config (Firebase is not served here). There is no server: a fetch
// activates the defaults set from an XML resource (res/xml/remote_config_defaults.xml). A value
// written as "@string/name" is read from that string resource.
package app.config;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;

public final class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    public ConfigSettings settings;

    RemoteConfig(Context context) {
        this.context = context;
    }

    public void setConfigSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    /** Reads &lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt; pairs, as Firebase's defaults XML has them. */
    public void setDefaults(int xmlRes) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    String text = parser.getText().trim();
                    if (tag.equals("key")) {
                        key = text;
                    } else if (tag.equals("value") && key != null) {
                        read.put(key, resolve(text));
                        key = null;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad defaults XML", e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
    }

    /** Activates the defaults; the result tells whether the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                boolean changed = !active.equals(defaults);
                active.clear();
                active.putAll(defaults);
                return changed;
            }
        });
    }

    /** The active value, or "" when there is none (as Firebase gives). */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    private String resolve(String text) {
        if (text.startsWith("@string/")) {
            int id = context.getResources().getIdentifier(text.substring(8), "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return text;
    }
}
