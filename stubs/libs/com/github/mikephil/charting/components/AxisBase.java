// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its range (set, or taken from the data), its labels, grid and limit lines. The chart
 * gives it the data's range with {@link #calculate} and asks it for label values with {@link #computeEntries}.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean drawLimitLinesBehindData;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean granularityEnabled;
    private float granularity = 1f;
    private boolean customMinimum;
    private boolean customMaximum;
    private final List<LimitLine> limitLines = new ArrayList<>();
    public float mAxisMinimum;
    public float mAxisMaximum;
    /** The values at which labels and grid lines are drawn, as last computed. */
    public float[] mEntries = new float[0];

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("#.#");

                @Override
                public String getFormattedValue(float value) {
                    return format.format(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { this.valueFormatter = formatter; }

    public int getGridColor() { return gridColor; }

    public void setGridColor(int color) { this.gridColor = color; }

    public float getGridLineWidth() { return gridLineWidth; }

    public void setGridLineWidth(float width) { this.gridLineWidth = width; }

    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineColor(int color) { this.axisLineColor = color; }

    public float getAxisLineWidth() { return axisLineWidth; }

    public void setAxisLineWidth(float width) { this.axisLineWidth = width; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { this.drawAxisLine = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawLabels(boolean enabled) { this.drawLabels = enabled; }

    public boolean isDrawLimitLinesBehindDataEnabled() { return drawLimitLinesBehindData; }

    public void setDrawLimitLinesBehindData(boolean enabled) { this.drawLimitLinesBehindData = enabled; }

    public int getLabelCount() { return labelCount; }

    public void setLabelCount(int count) { setLabelCount(count, false); }

    /** With force, exactly count labels from the minimum to the maximum, evenly apart. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    public boolean isGranularityEnabled() { return granularityEnabled; }

    public void setGranularityEnabled(boolean enabled) { this.granularityEnabled = enabled; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        mAxisMinimum = min;
    }

    public void resetAxisMinimum() { customMinimum = false; }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        mAxisMaximum = max;
    }

    public void resetAxisMaximum() { customMaximum = false; }

    /** Takes the data's range for whichever end was not set; an empty range is widened by one. */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 1f;
        }
        float min = customMinimum ? mAxisMinimum : dataMin;
        float max = customMaximum ? mAxisMaximum : dataMax;
        if (max <= min) {
            if (!customMaximum) max = min + 1f;
            else if (!customMinimum) min = max - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /**
     * The label values between min and max: with forced labels, labelCount values evenly apart;
     * otherwise the multiples of an interval (rounded up to the granularity) that fit.
     */
    public void computeEntries(float min, float max) {
        int count = labelCount;
        float range = max - min;
        if (count <= 0 || range <= 0f) {
            mEntries = new float[0];
            return;
        }
        if (forceLabels) {
            mEntries = new float[count];
            for (int i = 0; i < count; i++) mEntries[i] = min + range * i / (count - 1);
            return;
        }
        float interval = range / count;
        if (granularityEnabled && interval < granularity) interval = granularity;
        if (granularityEnabled) interval = (float) Math.ceil(interval / granularity) * granularity;
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-4; v += interval) {
            values.add((float) v);
        }
        mEntries = new float[values.size()];
        for (int i = 0; i < mEntries.length; i++) mEntries[i] = values.get(i);
    }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }

    public void removeAllLimitLines() { limitLines.clear(); }

    public List<LimitLine> getLimitLines() { return limitLines; }
}
