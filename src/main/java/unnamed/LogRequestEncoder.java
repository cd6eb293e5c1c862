/*
 * Encoder for a batched log request that writes its list of log requests as one named field. The
 * descriptor names that field.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogRequestEncoder
implements ObjectEncoder {
    /**
     * Holds no state, so this one instance can serve every encode call.
     */
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // Only the log requests are written, under the logRequest field. object must be a BatchedLogRequest.
        object = (BatchedLogRequest)object;
        ((ObjectEncoderContext)object2).add(LOG_REQUEST_DESCRIPTOR, ((BatchedLogRequest)object).getLogRequests());
    }
}
