/*
 * A type-URL handler for one key type, with no behaviour of its own.
 */
package unnamed;

public final class AesGcmSivKeyManagerWrapper extends TypeUrlHandler<Object> {
  public AesGcmSivKeyManagerWrapper(KeyTemplateType keyTemplateType) {
    super(keyTemplateType);
  }

}
