// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** Candles; only their shadow, from low to high, is drawn. Its y range runs from the lowest low to the highest high. */
public class CandleDataSet extends DataSet<CandleEntry> {
    private float shadowWidth = 3f;
    private int shadowColor = -1;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    @Override protected float low(CandleEntry e) { return e.getLow(); }

    @Override protected float high(CandleEntry e) { return e.getHigh(); }

    public float getShadowWidth() { return shadowWidth; }

    public void setShadowWidth(float width) { this.shadowWidth = width; }

    /** The shadow's colour; the set's colour until one is set. */
    public int getShadowColor() { return shadowColor == -1 ? getColor() : shadowColor; }

    public void setShadowColor(int color) { this.shadowColor = color; }
}
