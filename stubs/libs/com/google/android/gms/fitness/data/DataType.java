// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

/** A kind of fitness data, named as Google Fit names it, with its fields and the OAuth scopes that read and write it. */
public final class DataType {
    private static final String SCOPE = "https://www.googleapis.com/auth/fitness.";

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta",
            Collections.singletonList(Field.FIELD_STEPS),
            SCOPE + "activity.read", SCOPE + "activity.write");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight",
            Collections.singletonList(Field.FIELD_WEIGHT),
            SCOPE + "body.read", SCOPE + "body.write");

    private final String name;
    private final List<Field> fields;
    private final String readScope;
    private final String writeScope;

    public DataType(String name, List<Field> fields, String readScope, String writeScope) {
        this.name = name;
        this.fields = fields;
        this.readScope = readScope;
        this.writeScope = writeScope;
    }

    public String getName() { return name; }

    public List<Field> getFields() { return fields; }

    public String getReadScope() { return readScope; }

    public String getWriteScope() { return writeScope; }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataType && name.equals(((DataType) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "DataType{" + name + "}";
    }
}
