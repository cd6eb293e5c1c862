// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, written from its callers. Google Fit itself
// is not reachable here; see HistoryClient for what a read gives.
package com.google.android.gms.fitness.data;

/** The health data types. */
public final class HealthDataTypes {
    private static final String SCOPE = "https://www.googleapis.com/auth/fitness.";

    public static final DataType TYPE_BLOOD_PRESSURE = new DataType("com.google.blood_pressure", null,
            SCOPE + "blood_pressure.read", SCOPE + "blood_pressure.write");
    public static final DataType TYPE_BLOOD_GLUCOSE = new DataType("com.google.blood_glucose", null,
            SCOPE + "blood_glucose.read", SCOPE + "blood_glucose.write");

    private HealthDataTypes() {
    }
}
