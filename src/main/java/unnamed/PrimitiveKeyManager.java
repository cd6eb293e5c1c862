/*
 * Key manager that builds a NonceAeadCipher from the key value of each key message it receives.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyManager extends KeyManagerBase {
        public PrimitiveKeyManager(Class primitiveClass) {
            super(primitiveClass);
        }

        @Override
        public final Object getPrimitive(com.google.crypto.tink.shaded.protobuf.y key) throws GeneralSecurityException {
            // The cast throws ClassCastException when the key is not a KeyProto.
            KeyProto aesGcmKey = (KeyProto) key;
            return new NonceAeadCipher(aesGcmKey.getKeyValue().y());
        }
    }
