// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry
// here serves. It times traces and does nothing else: nothing is sampled, configured or sent.
package com.google.firebase.perf.metrics;

/** The trace of the app's start, started when the SDK is first loaded. */
public class AppStartTrace {
    private static final AppStartTrace INSTANCE = new AppStartTrace();

    private final Trace trace = new Trace("_as");

    private AppStartTrace() {
        trace.start();
    }

    public static AppStartTrace getInstance() { return INSTANCE; }

    public Trace getTrace() { return trace; }
}
