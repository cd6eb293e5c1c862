// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;

/** The health data types. */
public final class HealthDataTypes {
    private static final String SCOPE = "https://www.googleapis.com/auth/fitness.";

    public static final DataType TYPE_BLOOD_PRESSURE = new DataType("com.google.blood_pressure",
            Arrays.asList(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC),
            SCOPE + "blood_pressure.read", SCOPE + "blood_pressure.write");
    public static final DataType TYPE_BLOOD_GLUCOSE = new DataType("com.google.blood_glucose",
            Collections.singletonList(HealthFields.FIELD_BLOOD_GLUCOSE_LEVEL),
            SCOPE + "blood_glucose.read", SCOPE + "blood_glucose.write");

    private HealthDataTypes() {
    }
}
