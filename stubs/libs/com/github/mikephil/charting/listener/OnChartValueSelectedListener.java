// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a tap selects an entry, or selects none. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
