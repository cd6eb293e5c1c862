/*
 * Gives each JCA engine class a factory behind one getInstance(algorithm, provider) signature, so
 * Signature, MessageDigest, Mac, KeyPairGenerator, KeyFactory, KeyAgreement and Cipher objects
 * come through the same code path. Each nested class calls its engine's static getInstance, using
 * default provider lookup when provider is null and the given Provider otherwise. Lookup failures
 * surface as NoSuchAlgorithmException, and for Cipher also as NoSuchPaddingException.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public interface ProviderInstanceFactory<T> {
    /**
     * The nested implementations are raw types returning Object, so callers cast to the engine
     * type of the factory they picked.
     */
    T getInstance(String algorithm, Provider provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException;

    final class SignatureFactory implements ProviderInstanceFactory {
        @Override
        public final Object getInstance(String algorithm, Provider provider)
                throws NoSuchAlgorithmException {
            // With a null provider the JCA picks the highest-priority installed provider that
            // supports the algorithm; a given Provider restricts the lookup to it alone.
            if (provider == null) {
                return Signature.getInstance(algorithm);
            } else {
                return Signature.getInstance(algorithm, provider);
            }
        }
    }

    final class MessageDigestFactory implements ProviderInstanceFactory {
        @Override
        public final Object getInstance(String algorithm, Provider provider)
                throws NoSuchAlgorithmException {
            if (provider == null) {
                return MessageDigest.getInstance(algorithm);
            } else {
                return MessageDigest.getInstance(algorithm, provider);
            }
        }
    }

    final class MacFactory implements ProviderInstanceFactory {
        @Override
        public final Object getInstance(String algorithm, Provider provider)
                throws NoSuchAlgorithmException {
            if (provider == null) {
                return Mac.getInstance(algorithm);
            } else {
                return Mac.getInstance(algorithm, provider);
            }
        }
    }

    final class KeyPairGeneratorFactory implements ProviderInstanceFactory {
        @Override
        public final Object getInstance(String algorithm, Provider provider)
                throws NoSuchAlgorithmException {
            if (provider == null) {
                return KeyPairGenerator.getInstance(algorithm);
            } else {
                return KeyPairGenerator.getInstance(algorithm, provider);
            }
        }
    }

    /**
     * Produces KeyFactory objects, which convert between key specifications and keys; new key
     * pairs come from KeyPairGeneratorFactory.
     */
    final class KeyFactoryFactory implements ProviderInstanceFactory {
        @Override
        public final Object getInstance(String algorithm, Provider provider)
                throws NoSuchAlgorithmException {
            if (provider == null) {
                return KeyFactory.getInstance(algorithm);
            } else {
                return KeyFactory.getInstance(algorithm, provider);
            }
        }
    }

    final class KeyAgreementFactory implements ProviderInstanceFactory {
        @Override
        public final Object getInstance(String algorithm, Provider provider)
                throws NoSuchAlgorithmException {
            if (provider == null) {
                return KeyAgreement.getInstance(algorithm);
            } else {
                return KeyAgreement.getInstance(algorithm, provider);
            }
        }
    }

    /**
     * Only this factory can also throw NoSuchPaddingException, raised when the transformation
     * names a padding scheme that is not available.
     */
    final class CipherFactory implements ProviderInstanceFactory {
        @Override
        public final Object getInstance(String algorithm, Provider provider)
                throws NoSuchAlgorithmException, NoSuchPaddingException {
            if (provider == null) {
                return Cipher.getInstance(algorithm);
            } else {
                return Cipher.getInstance(algorithm, provider);
            }
        }
    }
}
