// Stand-in for MPAndroidChart's PieDataSet (not served here): the slices and their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) this.colors.add(color);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        // With no colours set this stub gives grey, while the library's data set starts with a
        // default colour of its own.
        return colors.isEmpty() ? 0xFF888888 : colors.get(index % colors.size());
    }

    public String getLabel() {
        return label;
    }
}
