/*
 * Turns a parsed KeyProto message into an AesKey built from the message's raw key-value bytes.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;

public final class AesKeyFormatManager extends KeyManagerBase {
  public AesKeyFormatManager(Class cls) {
    super(cls);
  }

  @Override
  public final Object parseKey(com.google.crypto.tink.shaded.protobuf.y message) throws InvalidAlgorithmParameterException {
    // Any other message type fails here with ClassCastException.
    KeyProto keyProto = (KeyProto) message;
    return new AesKey(keyProto.getKeyValue().toByteArray());
  }
}
