package sports.feed;

/**
 * One channel of a local channel file: its name and logo, the stream's scheme and API, and the
 * stream link stored in up to five parts.
 */
public final class ChannelFileEntry {
    public String name;
    public String logoUrl;
    public int scheme;
    public String api;
    public String firstLinkPart;
    public String secondLinkPart;
    public String thirdLinkPart;
    public String fourthLinkPart;
    public String fifthLinkPart;
}
