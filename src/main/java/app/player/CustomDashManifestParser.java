package app.player;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.io.IOException;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses ContentProtection elements. Scheme data comes from default_KID, pssh or mspr:pro
 * children.
 */
public final class CustomDashManifestParser extends i2.e_2 {
    public final String tag;
    public String defaultKid;

    /**
     * A non-null str is used as the key-ID list and skips the default_KID attribute lookup.
     */
    public CustomDashManifestParser(String str) {
        tag = "CustomDashManifestParser";
        defaultKid = str;
        x1.a_2.o("Pro Pro " + tag, str);
    }

    @Override
    public final Pair f(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String schemeIdUri = xmlPullParser.getAttributeValue(null, "schemeIdUri");
        String value = null;
        UUID uuid = null;
        byte[] data = null;
        String licenseServerUrl = null;
        if (schemeIdUri != null) {
            switch (i.a_2.N(schemeIdUri)) {
                case "urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e":
                    uuid = u1.g_2.c;
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = u1.g_2.e;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = u1.g_2.d;
                    break;
                case "urn:mpeg:dash:mp4protection:2011":
                    value = xmlPullParser.getAttributeValue(null, "value");
                    // The found default_KID is stored in the field. Later mp4protection elements
                    // reuse it instead of reading their own attribute.
                    if (this.defaultKid == null) {
                        String kid;
                        int index = 0;
                        while (true) {
                            if (index >= xmlPullParser.getAttributeCount()) {
                                kid = null;
                                break;
                            }
                            String attributeName = xmlPullParser.getAttributeName(index);
                            // 58 is ':'. The namespace prefix is dropped so any prefix, e.g.
                            // cenc:default_KID, matches.
                            int indexOf = attributeName.indexOf(58);
                            if (indexOf != -1) {
                                attributeName = attributeName.substring(indexOf + 1);
                            }
                            if (attributeName.equals("default_KID")) {
                                kid = xmlPullParser.getAttributeValue(index);
                                break;
                            }
                            index++;
                        }
                        this.defaultKid = kid;
                    }
                    if (!TextUtils.isEmpty(this.defaultKid) && !"00000000-0000-0000-0000-000000000000".equals(this.defaultKid)) {
                        // Several key IDs may be separated by whitespace. Each must be a UUID
                        // string, or UUID.fromString throws IllegalArgumentException.
                        String[] split = this.defaultKid.split("\\s+");
                        UUID[] keyIds = new UUID[split.length];
                        for (int k = 0; k < split.length; k++) {
                            keyIds[k] = UUID.fromString(split[k]);
                        }
                        uuid = u1.g_2.b;
                        data = s3.m_2.a(uuid, keyIds, null);
                    }
                    break;
                default:
                    break;
            }
        }
        // Reads children until the end tag of ContentProtection. 2 is START_TAG and 4 is TEXT in
        // XmlPullParser.
        do {
            xmlPullParser.next();
            // Both license URL forms overwrite each other, so the last one seen wins.
            if (x1.a_2.v(xmlPullParser, "clearkey:Laurl") && xmlPullParser.next() == 4) {
                licenseServerUrl = xmlPullParser.getText();
            } else if (x1.a_2.v(xmlPullParser, "ms:laurl")) {
                licenseServerUrl = xmlPullParser.getAttributeValue(null, "licenseUrl");
            } else {
                // A pssh is only read when no scheme data was built yet, so key IDs found earlier
                // take precedence.
                if (data == null && xmlPullParser.getEventType() == 2) {
                    String name = xmlPullParser.getName();
                    int indexOf2 = name.indexOf(58);
                    if (indexOf2 != -1) {
                        name = name.substring(indexOf2 + 1);
                    }
                    if (name.equals("pssh") && xmlPullParser.next() == 4) {
                        data = Base64.decode(xmlPullParser.getText(), 0);
                        ja.v_2 parsedPssh = s3.m_2.j(data);
                        uuid = parsedPssh == null ? null : (UUID) parsedPssh.c;
                        // When the decoded pssh yields no UUID, the data is dropped and the
                        // element yields no scheme data.
                        if (uuid == null) {
                            x1.a_2.B(this.tag, "Skipping malformed cenc:pssh data");
                            data = null;
                        }
                        continue;
                    }
                }
                if (data == null) {
                    UUID playReadyUuid = u1.g_2.e;
                    if (playReadyUuid.equals(uuid) && x1.a_2.v(xmlPullParser, "mspr:pro") && xmlPullParser.next() == 4) {
                        data = s3.m_2.a(playReadyUuid, null, Base64.decode(xmlPullParser.getText(), 0));
                        continue;
                    }
                }
                i2.e_2.b(xmlPullParser);
            }
        } while (!x1.a_2.u(xmlPullParser, "ContentProtection"));
        // The mp4protection value is returned even when no UUID was found. In that case the second
        // element is null.
        return Pair.create(value, uuid != null ? new u1.l_2(uuid, licenseServerUrl, "video/mp4", data) : null);
    }
}
