// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.data;

import java.util.List;

/** The aggregated data sets of one time bucket. */
public final class Bucket {
    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() { return dataSets; }
}
