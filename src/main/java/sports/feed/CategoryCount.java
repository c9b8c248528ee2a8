/*
 * Builds the filter chips for an event list. The first is an "All" entry with the total, then one
 * entry for each distinct trimmed category with its count. The list is then sorted by
 * ChipOrderComparator using a preferred name order.
 */
package sports.feed;

import com.velvovik.internal.mediation.ChipOrderComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class CategoryCount {
    public String name;
    public int count;

    public CategoryCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public static ArrayList buildFilterList(ArrayList eventList) {
        ArrayList filterList = new ArrayList<>();
        CategoryCount totalCategory = new CategoryCount("All", eventList.size());
        totalCategory.name = "All";
        totalCategory.count = eventList.size();
        filterList.add(totalCategory);
        HashMap categoryMap = new HashMap<>();

        for (Object event : eventList) {
            // Trimming merges names that differ only in surrounding spaces, so "Cricket " and
            // "Cricket" both count under "Cricket". A null category throws here.
            String categoryName = ((EventItem) event).category.trim();
            CategoryCount category = (CategoryCount) categoryMap.get(categoryName);
            if (category == null) {
                category = new CategoryCount(categoryName, 0);
                categoryMap.put(categoryName, category);
            }
            category.count++;
        }

        // HashMap iteration order is unspecified, so the sort that follows sets the final order.
        filterList.addAll(categoryMap.values());
        List customOrder = Arrays.asList(new String[]{"All", "Cricket", "Football", "Boxing",
                "Motorsport", "Motorsports", "Basketball", "Baseball", "WWE", "Wwe"});
        Collections.sort(filterList, new ChipOrderComparator(customOrder,
                6));
        return filterList;
    }
}
