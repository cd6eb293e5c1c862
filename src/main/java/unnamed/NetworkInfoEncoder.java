/*
 * A Firebase ObjectEncoder that writes a NetworkConnectionInfo as two named fields, networkType
 * and then mobileSubtype. The shared instance and both field descriptors are created once in the
 * static initializer.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
    public static final NetworkInfoEncoder networkInfoEncoder;
    public static final FieldDescriptor NETWORK_TYPE;
    public static final FieldDescriptor MOBILE_SUBTYPE;

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // Any other object or context type throws ClassCastException here.
        NetworkConnectionInfo networkInfo = (NetworkConnectionInfo)object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)object2;
        objectEncoderContext.add(NETWORK_TYPE, networkInfo.getNetworkType());
        objectEncoderContext.add(MOBILE_SUBTYPE, networkInfo.getMobileSubtype());
    }

    static {
        networkInfoEncoder = new NetworkInfoEncoder();
        NETWORK_TYPE = FieldDescriptor.of("networkType");
        MOBILE_SUBTYPE = FieldDescriptor.of("mobileSubtype");
    }
}
