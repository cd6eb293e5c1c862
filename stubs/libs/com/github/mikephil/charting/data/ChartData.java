// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart; keeps their minimum and maximum, overall and per axis. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private boolean highlightEnabled = true;
    protected float mYMax, mYMin, mXMax, mXMin, mLeftYMax, mLeftYMin, mRightYMax, mRightYMin;

    public ChartData() {
        this(new ArrayList<>());
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public ChartData(List<T> dataSets) {
        this.mDataSets = dataSets;
        notifyDataChanged();
    }

    /** Computes the minimum and maximum again, after entries were changed. */
    public void notifyDataChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        mYMax = mLeftYMax = mRightYMax = mXMax = -Float.MAX_VALUE;
        mYMin = mLeftYMin = mRightYMin = mXMin = Float.MAX_VALUE;
        for (T set : getDataSets()) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            mYMax = Math.max(mYMax, set.getYMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mXMin = Math.min(mXMin, set.getXMin());
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                mLeftYMax = Math.max(mLeftYMax, set.getYMax());
                mLeftYMin = Math.min(mLeftYMin, set.getYMin());
            } else {
                mRightYMax = Math.max(mRightYMax, set.getYMax());
                mRightYMin = Math.min(mRightYMin, set.getYMin());
            }
        }
    }

    public List<T> getDataSets() { return mDataSets; }

    public void addDataSet(T dataSet) {
        if (dataSet == null) return;
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    /** The lowest y of the sets on that axis; without such sets, that of the other axis. */
    public float getYMin(YAxis.AxisDependency axis) {
        float left = mLeftYMin == Float.MAX_VALUE ? mRightYMin : mLeftYMin;
        float right = mRightYMin == Float.MAX_VALUE ? mLeftYMin : mRightYMin;
        return axis == YAxis.AxisDependency.LEFT ? left : right;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float left = mLeftYMax == -Float.MAX_VALUE ? mRightYMax : mLeftYMax;
        float right = mRightYMax == -Float.MAX_VALUE ? mLeftYMax : mRightYMax;
        return axis == YAxis.AxisDependency.LEFT ? left : right;
    }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public void setDrawValues(boolean enabled) {
        for (T set : getDataSets()) set.setDrawValues(enabled);
    }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    /**
     * In this stub the flag is kept only on the data object: the data sets are never told. In
     * MPAndroidChart, this setter passes the flag to each data set, and isHighlightEnabled gives
     * true only when every data set has highlighting on.
     */
    public void setHighlightEnabled(boolean enabled) { this.highlightEnabled = enabled; }
}
