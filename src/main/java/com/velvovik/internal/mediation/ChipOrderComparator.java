package com.velvovik.internal.mediation;

import java.util.Comparator;
import java.util.List;

import sports.feed.CategoryCount;

/**
 * Orders filter chips (kind 6): by their place in order, and names not in order after all listed
 * ones, keeping their relative order.
 */
public final class ChipOrderComparator implements Comparator {
    public final List order;
    public final int kind;

    public ChipOrderComparator(List order, int kind) {
        this.order = order;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(rank(((CategoryCount) first).name), rank(((CategoryCount) second).name));
    }

    private int rank(String name) {
        int index = order.indexOf(name);
        return index < 0 ? order.size() : index;
    }
}
