/*
 * Builds a KeysetInfo summary from a Keyset. It copies the primary key id, then for each key it
 * builds a KeyInfo holding the key's type URL, status, output prefix type and id, and appends it.
 * Only the key data's type URL is read, so the result carries none of the other key data.
 */
package unnamed;

import java.nio.charset.Charset;

public final class KeysetProtos {
    public static final int DEFAULT_KEY_ID;

    static {
        DEFAULT_KEY_ID = 0;
        Charset.forName("UTF-8");
    }

    public static KeysetInfo toProtoKeyset(Keyset keyset) {
        com.google.crypto.tink.shaded.protobuf.o.a builder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        builder.m();
        KeysetInfo.setPrimaryKeyId((KeysetInfo) builder.d, primaryKeyId);
        // Keys are appended in list order, and an empty key list yields a KeysetInfo with only the
        // primary id set.
        for (Keyset.Key key : keyset.getKeyList()) {
            com.google.crypto.tink.shaded.protobuf.o.a keyInfoBuilder = KeysetInfo.KeyInfo.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyInfoBuilder.m();
            KeysetInfo.KeyInfo.setTypeUrl((KeysetInfo.KeyInfo) keyInfoBuilder.d, typeUrl);
            KeyStatus status = key.getStatus();
            keyInfoBuilder.m();
            KeysetInfo.KeyInfo.setStatus((KeysetInfo.KeyInfo) keyInfoBuilder.d, status);
            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyInfoBuilder.m();
            KeysetInfo.KeyInfo.setOutputPrefixType((KeysetInfo.KeyInfo) keyInfoBuilder.d, outputPrefixType);
            int keyId = key.getKeyId();
            keyInfoBuilder.m();
            KeysetInfo.KeyInfo.setKeyId((KeysetInfo.KeyInfo) keyInfoBuilder.d, keyId);
            KeysetInfo.KeyInfo keyInfo = (KeysetInfo.KeyInfo) keyInfoBuilder.j();
            builder.m();
            KeysetInfo.addKeyInfo((KeysetInfo) builder.d, keyInfo);
        }
        return (KeysetInfo) builder.j();
    }
}
