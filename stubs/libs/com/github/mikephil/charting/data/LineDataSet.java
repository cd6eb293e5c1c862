// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** Entries joined by a line, with a circle on each. */
public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;
    private int[] circleColors;
    private int circleHoleColor = 0xFFFFFFFF;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { this.lineWidth = width; }

    public float getCircleRadius() { return circleRadius; }

    public void setCircleRadius(float radius) { this.circleRadius = radius; }

    /** The colour of the circles: the first of those set, else the line's colour. */
    public int getCircleColor() {
        return circleColors != null && circleColors.length > 0 ? circleColors[0] : getColor();
    }

    public void setCircleColors(int... colors) { this.circleColors = colors; }

    public int getCircleHoleColor() { return circleHoleColor; }

    public void setCircleHoleColor(int color) { this.circleHoleColor = color; }
}
