// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry
// here serves. It times traces and does nothing else: nothing is sampled, configured or sent.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** A named span of time, with attributes. */
public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void start() {
        if (startNanos < 0) startNanos = SystemClock.elapsedRealtimeNanos();
    }

    /** Ends a started trace; a trace not started, or already stopped, is left as it is. */
    public void stop() {
        if (startNanos >= 0 && stopNanos < 0) stopNanos = SystemClock.elapsedRealtimeNanos();
    }

    /** The time from start to stop, in microseconds; 0 until the trace has been stopped. */
    public long getDurationMicros() {
        return stopNanos < 0 ? 0 : (stopNanos - startNanos) / 1000;
    }

    public void putAttribute(String attribute, String value) { attributes.put(attribute, value); }

    public Map<String, String> getAttributes() { return new HashMap<>(attributes); }
}
