// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.data;

/** The value of one field of a data point. */
public final class Value {
    private final float value;

    public Value(float value) {
        this.value = value;
    }

    public int asInt() { return (int) value; }

    public float asFloat() { return value; }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
