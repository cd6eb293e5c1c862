/*
 * Singleton encoder that writes a DataCollectionStatus into a DataWriter as three named fields:
 * performance and crashlytics through add, and the session sampling rate through addDouble.
 */
package unnamed;

import java.io.IOException;

public final class PerformanceEncoder implements Encoder {

    public static final PerformanceEncoder INSTANCE = new PerformanceEncoder();

    public static final FieldKey PERFORMANCE = FieldKey.of("performance");

    public static final FieldKey CRASHLYTICS = FieldKey.of("crashlytics");

    public static final FieldKey SESSION_SAMPLING_RATE = FieldKey.of("sessionSamplingRate");

    /**
     * Both arguments are cast without checks, so any other pair of types throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        dataWriter.add(PERFORMANCE, dataCollectionStatus.performance);
        dataWriter.add(CRASHLYTICS, dataCollectionStatus.crashlytics);
        dataWriter.addDouble(SESSION_SAMPLING_RATE, dataCollectionStatus.sessionSamplingRate);
    }
}
