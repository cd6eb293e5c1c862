/*
 * Encodes a MetricsPayload by writing its four fields to a DataWriter, each under a FieldKey built
 * once at class load. Each key pairs the field name with an unmodifiable map keyed by
 * ProtoField.class, which holds the value built from a ProtoFieldBuilder with its own kind number.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MetricsPayloadEncoder implements Gx1 {

    public static final FieldKey globalMetricsDescriptor;
    public static final MetricsPayloadEncoder instance = new MetricsPayloadEncoder();
    public static final FieldKey appNamespaceDescriptor;
    public static final FieldKey logSourceMetricsDescriptor;
    public static final FieldKey windowDescriptor;

    static {
        // Each block uses a fresh builder and sets only kind before building it: window gets 1,
        // logSourceMetrics 2, globalMetrics 3 and appNamespace 4.
        ProtoFieldBuilder windowField = ProtoFieldBuilder.create();
        windowField.kind = 1;
        HashMap windowMap = HashMaps.of(ProtoField.class, windowField.build());
        windowDescriptor = new FieldKey("window", FragmentKeyUtils.copyUnmodifiable(windowMap));
        ProtoFieldBuilder logSourceField = ProtoFieldBuilder.create();
        logSourceField.kind = 2;
        HashMap logSourceMap = HashMaps.of(ProtoField.class, logSourceField.build());
        logSourceMetricsDescriptor = new FieldKey("logSourceMetrics", FragmentKeyUtils.copyUnmodifiable(logSourceMap));
        ProtoFieldBuilder globalField = ProtoFieldBuilder.create();
        globalField.kind = 3;
        HashMap globalMap = HashMaps.of(ProtoField.class, globalField.build());
        globalMetricsDescriptor = new FieldKey("globalMetrics", FragmentKeyUtils.copyUnmodifiable(globalMap));
        ProtoFieldBuilder namespaceField = ProtoFieldBuilder.create();
        namespaceField.kind = 4;
        HashMap namespaceMap = HashMaps.of(ProtoField.class, namespaceField.build());
        appNamespaceDescriptor = new FieldKey("appNamespace", FragmentKeyUtils.copyUnmodifiable(namespaceMap));
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        MetricsPayload payload = (MetricsPayload) obj;
        DataWriter writer = (DataWriter) context;
        writer.write(windowDescriptor, payload.window);
        writer.write(logSourceMetricsDescriptor, payload.logSourceMetrics);
        writer.write(globalMetricsDescriptor, payload.globalMetrics);
        writer.write(appNamespaceDescriptor, payload.appNamespace);
    }
}
