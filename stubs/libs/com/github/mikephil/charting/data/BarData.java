// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** The data of a bar chart. */
public class BarData extends ChartData<BarDataSet> {
    public BarData() {
        super();
    }

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    private float barWidth = 0.85f;

    /** The width of each bar, in x units. */
    public float getBarWidth() { return barWidth; }

    public void setBarWidth(float width) { this.barWidth = width; }
}
