package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class NonceAeadCipher implements AuthenticatedCipher {
    public final NonceAeadEngine aead;

    public NonceAeadCipher(byte[] key) throws GeneralSecurityException {
        this.aead = new NonceAeadEngine(key);
    }

    // Output layout: 24-byte nonce, then the ciphertext with its 16-byte tag.
    @Override // unnamed.AuthenticatedCipher
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // A fresh random nonce is made per call and written ahead of the ciphertext, so decrypt
        // can read it back.
        byte[] nonce = SecureRandomBytes.randBytes(24);
        // 40 = 24 nonce + 16 tag. A 100-byte plaintext gives a 140-byte result.
        ByteBuffer buffer = ByteBuffer.allocate(plaintext.length + 40);
        buffer.put(nonce);
        this.aead.encrypt(buffer, nonce, plaintext, associatedData);
        return buffer.array();
    }

    @Override // unnamed.AuthenticatedCipher
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Input shorter than nonce plus tag fails before any decryption.
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        return this.aead.decrypt(ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24), Arrays.copyOf(ciphertext, 24), associatedData);
    }
}
