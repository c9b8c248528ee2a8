package androidx.emoji2.text;

import app.ads.AdHolder;

/**
 * One emoji of a metadata repository (AdHolder kind 1): its metadata item is entry index of the
 * repository's list; field 16 holds its code points.
 */
public final class EmojiMetadata {

    public final AdHolder repo;

    public final int index;

    public EmojiMetadata(AdHolder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public k1.Table item() {
        return ((k1.MetadataList) repo.source).item(index);
    }

    public int codePointAt(int i) {
        return item().intAt(16, i);
    }
}
