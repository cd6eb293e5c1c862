package unnamed;

import java.io.IOException;

public final class LogRequestEncoder
implements Encoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldKey LOG_REQUEST_DESCRIPTOR = FieldKey.of("logRequest");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // Only the payload is written, under the logRequest field. object must be a LogRequest.
        object = (LogRequest)object;
        ((DataWriter)object2).add(LOG_REQUEST_DESCRIPTOR, ((LogRequest)object).getPayload());
    }
}
