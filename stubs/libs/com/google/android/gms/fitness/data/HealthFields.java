// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.data;

/** The fields of the health data types. */
public final class HealthFields {
    public static final Field FIELD_BLOOD_PRESSURE_SYSTOLIC = new Field("blood_pressure_systolic");
    public static final Field FIELD_BLOOD_PRESSURE_DIASTOLIC = new Field("blood_pressure_diastolic");
    public static final Field FIELD_BLOOD_GLUCOSE_LEVEL = new Field("blood_glucose_level");

    private HealthFields() {
    }
}
