/*
 * Builds the shared AES-GCM-SIV key-handling objects once, when the class loads: a typed manager,
 * a type-URL wrapper, a legacy manager and a key template. The wrapper and the template are keyed
 * by the same type URL. toVariant maps an output prefix type to its settings variant.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesGcmSivRegistration {
    public static final AesGcmSivKeyManagerWrapper keyManagerWrapper;
    public static final TypedKeyManager keyManager;
    public static final LegacyKeyManager legacyKeyManager;
    public static final KeyTemplateDefinition keyTemplate;

    static {
        KeyTemplateType typeUrl = TypeUrls.of("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        keyManager = new TypedKeyManager(AesGcmSivSettings.class);
        keyManagerWrapper = new AesGcmSivKeyManagerWrapper(typeUrl);
        legacyKeyManager = new LegacyKeyManager(LegacyAesGcmSivKeyManager.class);
        keyTemplate = new KeyTemplateDefinition(typeUrl, new KeyFormatFactory());
    }

    public static AesGcmSivSettings.Variant toVariant(KeyPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case RAW:
                return AesGcmSivSettings.Variant.RAW;
            case CRUNCHY:
                return AesGcmSivSettings.Variant.CRUNCHY;
            // LEGACY keys map to CRUNCHY, so both prefix types give the same variant.
            case LEGACY:
                return AesGcmSivSettings.Variant.CRUNCHY;
            case TINK:
                return AesGcmSivSettings.Variant.TINK;
            // Any other prefix type fails, and its numeric code goes into the message.
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
