/*
 * Aead that pairs each encryption with a fresh random 24-byte nonce and stores that nonce in front
 * of the result, so decrypt can read it back without extra input.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.internal.InsecureNonceXChaCha20Poly1305;
import com.google.crypto.tink.subtle.Random;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class NonceAeadCipher implements Aead {
    public final InsecureNonceXChaCha20Poly1305 aead;

    public NonceAeadCipher(byte[] key) throws GeneralSecurityException {
        this.aead = new InsecureNonceXChaCha20Poly1305(key);
    }

    // Output layout: 24-byte nonce, then the ciphertext with its 16-byte tag.
    @Override // unnamed.AuthenticatedCipher
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] nonce = Random.randBytes(24);
        // The 40 extra bytes hold the 24-byte nonce and the 16-byte tag; a 10-byte plaintext gives
        // a 50-byte result.
        ByteBuffer buffer = ByteBuffer.allocate(plaintext.length + 40);
        buffer.put(nonce);
        this.aead.encrypt(buffer, nonce, plaintext, associatedData);
        return buffer.array();
    }

    @Override // unnamed.AuthenticatedCipher
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // 40 bytes is the smallest valid input, which is an empty plaintext; anything shorter is
        // rejected before slicing.
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        return this.aead.decrypt(ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24), Arrays.copyOf(ciphertext, 24), associatedData);
    }
}
