/*
 * Encoder that writes the execution section of a crash report to a DataWriter as five named
 * fields: threads, exception, app exit info, signal and binaries. The static initializer builds
 * the field keys once, and the single INSTANCE shares them. encode casts its arguments, so it must
 * receive an Execution and a DataWriter.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CrashEventEncoder implements Encoder {
    public static final CrashEventEncoder INSTANCE;
    public static final FieldKey threadsKey;
    public static final FieldKey exceptionKey;
    public static final FieldKey appExitInfoKey;
    public static final FieldKey signalKey;
    public static final FieldKey binariesKey;

    static {
        INSTANCE = new CrashEventEncoder();
        threadsKey = FieldKey.of("threads");
        exceptionKey = FieldKey.of("exception");
        appExitInfoKey = FieldKey.of("appExitInfo");
        signalKey = FieldKey.of("signal");
        binariesKey = FieldKey.of("binaries");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashReport.Session.Event.Application.Execution execution = (CrashReport.Session.Event.Application.Execution) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        List<CrashReport.Session.Event.Application.Execution.Thread> threads = execution.getThreads();
        dataWriter.add(threadsKey, threads);
        dataWriter.add(exceptionKey, execution.getException());
        dataWriter.add(appExitInfoKey, execution.getAppExitInfo());
        dataWriter.add(signalKey, execution.getSignal());
        dataWriter.add(binariesKey, execution.getBinaries());
    }
}
