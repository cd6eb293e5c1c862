/*
 * Encodes one crash-report thread entry: encode casts its inputs to ThreadInfo and DataWriter,
 * then writes name, importance as an int and frames under fixed field keys, in that order.
 * INSTANCE and the keys are static and shared by every call.
 */
package unnamed;

import java.io.IOException;

public final class ThreadEncoder implements ValueEncoder {
    public static final ThreadEncoder INSTANCE = new ThreadEncoder();
    public static final FieldKey NAME_KEY = FieldKey.of("name");
    public static final FieldKey IMPORTANCE_KEY = FieldKey.of("importance");
    public static final FieldKey FRAMES_KEY = FieldKey.of("frames");

    @Override
    public final void encode(Object threadInfo, Object dataWriter) throws IOException {
        // A wrong argument type fails with ClassCastException before anything is written.
        CrashReportModel.Session.Event.Application.Execution.ThreadInfo threadInfo1 = (CrashReportModel.Session.Event.Application.Execution.ThreadInfo) threadInfo;
        DataWriter dataWriter1 = (DataWriter) dataWriter;
        dataWriter1.add(NAME_KEY, threadInfo1.getName());
        dataWriter1.addInt(IMPORTANCE_KEY, threadInfo1.getImportance());
        dataWriter1.add(FRAMES_KEY, threadInfo1.getFrames());
    }
}
