/*
 * A singleton encoder that writes a CacheSizeSnapshot's current and maximum cache sizes, in bytes,
 * to a DataWriter. The two field keys are built once at class load and shared by every encode
 * call.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheSizeEncoder implements Encoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();
    public static final FieldKey currentCacheSizeDescriptor;
    public static final FieldKey maxCacheSizeDescriptor;

    static {
        // Each key carries a FieldTag annotation: the current size gets tag 1 and the maximum size
        // gets tag 2.
        FieldTagBuilder b = FieldTagBuilder.builder();
        b.tag = 1;
        HashMap hashMap = AnnotationMaps.of(FieldTag.class, b.build());
        currentCacheSizeDescriptor = new FieldKey("currentCacheSizeBytes", ReadOnlyMaps.copyOf(hashMap));
        FieldTagBuilder b2 = FieldTagBuilder.builder();
        b2.tag = 2;
        HashMap hashMap2 = AnnotationMaps.of(FieldTag.class, b2.build());
        maxCacheSizeDescriptor = new FieldKey("maxCacheSizeBytes", ReadOnlyMaps.copyOf(hashMap2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Inputs of any other type fail with ClassCastException before anything is written.
        CacheSizeSnapshot snapshot = (CacheSizeSnapshot) obj;
        DataWriter dataWriter = (DataWriter) obj2;
        long currentSize = snapshot.currentSizeBytes;
        dataWriter.add(currentCacheSizeDescriptor, currentSize);
        dataWriter.add(maxCacheSizeDescriptor, snapshot.maxSizeBytes);
    }
}
