// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, written from its callers. Google Fit itself
// is not reachable here; see HistoryClient for what a read gives.
package com.google.android.gms.fitness.data;

import java.util.List;

/** The data points of one source. */
public final class DataSet {
    private final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public List<DataPoint> getDataPoints() { return dataPoints; }
}
