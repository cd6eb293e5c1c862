// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry
// here serves. It times traces and does nothing else: nothing is sampled, configured or sent.
package com.google.firebase.perf.session.gauges;

/** Samples CPU and memory gauges in the real SDK; the stand-in samples nothing. */
public class GaugeManager {
    private static final GaugeManager INSTANCE = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() { return INSTANCE; }
}
