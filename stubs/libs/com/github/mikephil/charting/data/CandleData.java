// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** The data of a candle chart. */
public class CandleData extends ChartData<CandleDataSet> {
    public CandleData() {
        super();
    }

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }

    public CandleData(List<CandleDataSet> dataSets) {
        super(dataSets);
    }
}
