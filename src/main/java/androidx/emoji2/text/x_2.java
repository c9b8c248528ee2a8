package androidx.emoji2.text;

import app.ads.AdHolder;

/**
 * One emoji of a metadata repository (AdHolder kind 1): its metadata item is entry index of the
 * repository's list; field 16 holds its code points.
 */
public final class x_2 {

    public final AdHolder repo;

    public final int index;

    public x_2(AdHolder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public k1.c_2 b() {
        return ((k1.b_2) repo.source).item(index);
    }

    public int codePointAt(int i) {
        return b().d(16, i);
    }
}
