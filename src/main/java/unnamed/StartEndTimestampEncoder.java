/*
 * Encoder that writes a start and end timestamp pair as two described fields. The field
 * descriptors are built once at class load, each carrying a ProtoAnnotation with its own kind, and
 * one shared INSTANCE reuses them for every encode.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StartEndTimestampEncoder implements Encoder {
    public static final StartEndTimestampEncoder INSTANCE = new StartEndTimestampEncoder();
    public static final FieldKey startMsDescriptor;
    public static final FieldKey endMsDescriptor;

    static {
        FieldBuilder builder = FieldBuilder.builder();
        // Start gets kind 1 and end gets kind 2, which keeps the two field descriptors distinct.
        builder.kind = 1;
        HashMap map = MessageFormatter2.of(ProtoAnnotation.class, builder.build());
        // The annotation map is wrapped read-only before it goes into the descriptor.
        startMsDescriptor = new FieldKey("startMs", ReadOnlyMaps.wrap(map));
        FieldBuilder builder2 = FieldBuilder.builder();
        builder2.kind = 2;
        HashMap map2 = MessageFormatter2.of(ProtoAnnotation.class, builder2.build());
        endMsDescriptor = new FieldKey("endMs", ReadOnlyMaps.wrap(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        StartEndTimestamp startEndTimestamp = (StartEndTimestamp) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        long startMs = startEndTimestamp.startMs;
        // Start is always written before end. Neither value is checked, so an end before the start
        // is encoded as given.
        dataWriter.write(startMsDescriptor, startMs);
        dataWriter.write(endMsDescriptor, startEndTimestamp.endMs);
    }
}
