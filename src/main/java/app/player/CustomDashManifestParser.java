/*
 * Parses one DASH ContentProtection element into a pair: its value attribute and a DRM scheme
 * record. The scheme URI picks ClearKey, PlayReady or Widevine. The MP4 protection scheme instead
 * builds a common-system PSSH box from key IDs, taken from the constructor if given, else from the
 * element's default_KID. The child loop then picks up a license URL, a base64 pssh box or a
 * PlayReady header, and skips everything else. The record is null when no scheme UUID was settled.
 */
package app.player;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.XmlPullParserUtil;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.extractor.mp4.PsshAtomUtil;

import com.google.common.base.Ascii;

import java.io.IOException;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CustomDashManifestParser extends DashManifestParser {
    public final String tag;
    public String defaultKid;

    /**
     * A non-null keyIdList is used as the key-ID list and skips the default_KID attribute lookup.
     */
    public CustomDashManifestParser(String keyIdList) {
        tag = "CustomDashManifestParser";
        defaultKid = keyIdList;
        Log.d("Pro Pro " + tag, keyIdList);
    }

    @Override
    public final Pair parseContentProtection(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String schemeIdUri = xmlPullParser.getAttributeValue(null, "schemeIdUri");
        String value = null;
        UUID uuid = null;
        byte[] data = null;
        String licenseServerUrl = null;
        if (schemeIdUri != null) {
            // The URI is lowercased so upper-case hex in a manifest still matches these lower-case
            // constants.
            switch (Ascii.toLowerCase(schemeIdUri)) {
                case "urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e":
                    uuid = C.CLEARKEY_UUID;
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = C.PLAYREADY_UUID;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = C.WIDEVINE_UUID;
                    break;
                case "urn:mpeg:dash:mp4protection:2011":
                    value = xmlPullParser.getAttributeValue(null, "value");
                    // Without key IDs from the constructor, each element reads its own
                    // default_KID.
                    String keyIdList = this.defaultKid;
                    if (keyIdList == null) {
                        String kid;
                        int index = 0;
                        while (true) {
                            if (index >= xmlPullParser.getAttributeCount()) {
                                kid = null;
                                break;
                            }
                            String attributeName = xmlPullParser.getAttributeName(index);
                            // The namespace prefix is dropped so any prefix, e.g.
                            // cenc:default_KID, matches.
                            int colonIndex = attributeName.indexOf(':');
                            if (colonIndex != -1) {
                                attributeName = attributeName.substring(colonIndex + 1);
                            }
                            if (attributeName.equals("default_KID")) {
                                kid = xmlPullParser.getAttributeValue(index);
                                break;
                            }
                            index++;
                        }
                        keyIdList = kid;
                    }
                    if (!TextUtils.isEmpty(keyIdList) && !"00000000-0000-0000-0000-000000000000".equals(keyIdList)) {
                        // Key IDs are split on runs of whitespace, so two UUIDs separated by
                        // spaces give two entries; UUID.fromString throws IllegalArgumentException
                        // on any malformed one.
                        String[] split = keyIdList.split("\\s+");
                        UUID[] keyIds = new UUID[split.length];
                        for (int k = 0; k < split.length; k++) {
                            keyIds[k] = UUID.fromString(split[k]);
                        }
                        // The scheme UUID becomes the common-system PSSH ID, and the box carries
                        // the key IDs with no extra data.
                        uuid = C.COMMON_PSSH_UUID;
                        data = PsshAtomUtil.buildPsshAtom(uuid, keyIds, null);
                    }
                    break;
                default:
                    break;
            }
        }
        // Reads children until the end tag of ContentProtection.
        do {
            xmlPullParser.next();
            // For a ClearKey license URL, next() advances onto the text node after the start tag,
            // and that text is read.
            if (XmlPullParserUtil.isStartTag(xmlPullParser, "clearkey:Laurl") && xmlPullParser.next() == XmlPullParser.TEXT) {
                licenseServerUrl = xmlPullParser.getText();
            } else if (XmlPullParserUtil.isStartTag(xmlPullParser, "ms:laurl")) {
                licenseServerUrl = xmlPullParser.getAttributeValue(null, "licenseUrl");
            } else {
                // A pssh child is read only while no box data exists, so the first valid one wins
                // and later ones are skipped.
                if (data == null && xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    int colonIndex = name.indexOf(':');
                    if (colonIndex != -1) {
                        name = name.substring(colonIndex + 1);
                    }
                    if (name.equals("pssh") && xmlPullParser.next() == XmlPullParser.TEXT) {
                        data = Base64.decode(xmlPullParser.getText(), Base64.DEFAULT);
                        PsshAtomUtil.PsshAtom parsedPssh = PsshAtomUtil.parsePsshAtom(data);
                        // A box that fails to parse clears both data and uuid, dropping even a
                        // UUID set from the scheme URI. The record then comes out null unless a
                        // later child sets them again.
                        uuid = parsedPssh == null ? null : parsedPssh.uuid;
                        if (uuid == null) {
                            Log.w(this.tag, "Skipping malformed cenc:pssh data");
                            data = null;
                        }
                        // In a do-while loop, continue jumps to the end-tag test, so maybeSkipTag
                        // is not run on the text node just consumed.
                        continue;
                    }
                }
                if (data == null) {
                    UUID playReadyUuid = C.PLAYREADY_UUID;
                    // The PlayReady header is used only when the scheme URI was PlayReady and no
                    // pssh box came first; it is wrapped into a PSSH box as its data.
                    if (playReadyUuid.equals(uuid) && XmlPullParserUtil.isStartTag(xmlPullParser, "mspr:pro") && xmlPullParser.next() == XmlPullParser.TEXT) {
                        data = PsshAtomUtil.buildPsshAtom(playReadyUuid, null, Base64.decode(xmlPullParser.getText(), Base64.DEFAULT));
                        continue;
                    }
                }
                // Other start tags are skipped together with their subtrees, so nested elements
                // are not taken for children of ContentProtection.
                maybeSkipTag(xmlPullParser);
            }
        } while (!XmlPullParserUtil.isEndTag(xmlPullParser, "ContentProtection"));
        // value is set only under the MP4 protection scheme, and the record's license URL may stay
        // null.
        return Pair.create(value, uuid != null ? new DrmInitData.SchemeData(uuid, licenseServerUrl, MimeTypes.VIDEO_MP4, data) : null);
    }
}
