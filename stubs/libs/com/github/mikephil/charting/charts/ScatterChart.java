// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ScatterData;

/** A chart of single points, each drawn as a shape. */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    /** The shapes a scatter data set can draw by itself. */
    public enum ScatterShape { SQUARE, CIRCLE }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
