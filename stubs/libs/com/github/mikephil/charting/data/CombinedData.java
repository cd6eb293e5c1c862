// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data of a combined chart: one data each of bars, lines, scatter points and candles, drawn in that order. */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;
    private ScatterData scatterData;
    private CandleData candleData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) { barData = data; notifyDataChanged(); }

    public void setData(LineData data) { lineData = data; notifyDataChanged(); }

    public void setData(ScatterData data) { scatterData = data; notifyDataChanged(); }

    public void setData(CandleData data) { candleData = data; notifyDataChanged(); }

    public BarData getBarData() { return barData; }

    public LineData getLineData() { return lineData; }

    public ScatterData getScatterData() { return scatterData; }

    public CandleData getCandleData() { return candleData; }

    /** The data sets of all four, bars first. */
    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> all = new ArrayList<>();
        for (ChartData<?> data : new ChartData<?>[] {barData, lineData, scatterData, candleData}) {
            if (data != null) all.addAll(data.getDataSets());
        }
        return all;
    }

    @Override
    public void notifyDataChanged() {
        for (ChartData<?> data : new ChartData<?>[] {barData, lineData, scatterData, candleData}) {
            if (data != null) data.notifyDataChanged();
        }
        calcMinMax();
    }
}
