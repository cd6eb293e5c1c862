package unnamed;

import java.io.IOException;

/**
 * Shared encoder that writes a NetworkInfo as two named fields. The key strings are the field
 * names seen in the output, so renaming them changes the encoded form.
 */
public final class NetworkInfoEncoder implements Encoder {
    public static final NetworkInfoEncoder networkInfoEncoder;
    public static final FieldKey NETWORK_TYPE;
    public static final FieldKey MOBILE_SUBTYPE;

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        NetworkInfo networkInfo = (NetworkInfo)object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)object2;
        // Network type is added first, then mobile subtype.
        objectEncoderContext.add(NETWORK_TYPE, networkInfo.getNetworkType());
        objectEncoderContext.add(MOBILE_SUBTYPE, networkInfo.getMobileSubtype());
    }

    static {
        networkInfoEncoder = new NetworkInfoEncoder();
        NETWORK_TYPE = FieldKey.of("networkType");
        MOBILE_SUBTYPE = FieldKey.of("mobileSubtype");
    }
}
