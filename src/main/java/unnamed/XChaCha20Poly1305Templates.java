/*
 * Holds shared registration objects for XChaCha20-Poly1305 keys, built once at class load, and
 * maps a key's output prefix type to the primitive's prefix variant.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class XChaCha20Poly1305Templates {
  public static final ParametersWrapper parametersWrapper;
  public static final ParametersReader parametersReader;
  public static final KeyManagerWrapper keyManager;
  public static final KeyTemplateEntry keyTemplateEntry;

  static {
    // One type URL object is shared by parametersReader and keyTemplateEntry.
    KeyTypeUrl typeUrl = KeyTypeUrls.of("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
    parametersWrapper = new ParametersWrapper(XChaCha20Poly1305Primitive.class);
    parametersReader = new ParametersReader(typeUrl);
    keyManager = new KeyManagerWrapper(OutputPrefix.class);
    keyTemplateEntry = new KeyTemplateEntry(typeUrl, new ComposeNodeHelper());
  }

  public static XChaCha20Poly1305Primitive.PrefixType variantFor(KeyOutputPrefixType prefixType)
      throws GeneralSecurityException {
    switch (prefixType) {
      case TINK:
        return XChaCha20Poly1305Primitive.PrefixType.TINK;
      case RAW:
        return XChaCha20Poly1305Primitive.PrefixType.RAW;
      // CRUNCHY and LEGACY both yield CRUNCHY. Any other value throws GeneralSecurityException
      // with its number, and a null argument fails at the switch itself.
      case CRUNCHY:
        // fall through
      case LEGACY:
        return XChaCha20Poly1305Primitive.PrefixType.CRUNCHY;
      default:
        throw new GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + prefixType.getNumber());
    }
  }
}
