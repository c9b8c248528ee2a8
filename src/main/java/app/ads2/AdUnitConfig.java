/*
 * Holds one ad unit's identifier, title, image and click URLs, and rank, all fixed at
 * construction.
 */
package app.ads2;

public final class AdUnitConfig {
    public final String adUnitId;
    public final String adTitle;
    public final String imageUrl;
    public final String clickUrl;
    /**
     * Boxed, so a rank may be null.
     */
    public final Integer rank;

    public AdUnitConfig(String str, String str2, String str3, String str4, Integer num) {
        this.adUnitId = str;
        this.adTitle = str2;
        this.imageUrl = str3;
        this.clickUrl = str4;
        this.rank = num;
    }
}
