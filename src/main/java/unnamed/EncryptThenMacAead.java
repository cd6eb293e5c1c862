/*
 * Authenticated encryption built from an IND-CPA cipher and a MAC. encrypt appends a tag computed
 * over the associated data, the ciphertext and the associated data's bit length as an 8-byte
 * big-endian long. decrypt splits off the last tagSize bytes as the tag, rebuilds the same MAC
 * input and verifies it before decrypting. tagSize must equal the MAC's output length for the
 * split to find the tag.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.IndCpaCipher;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements Aead {
    public final int tagSize;
    public final IndCpaCipher cipher;
    public final Mac mac;

    public EncryptThenMacAead(IndCpaCipher aead, Mac mac, int n) {
        this.cipher = aead;
        this.mac = mac;
        this.tagSize = n;
    }

    @Override
    public final byte[] encrypt(byte[] bytes, byte[] bytes2) throws GeneralSecurityException {
        byte[] cipherText = this.cipher.encrypt(bytes);
        // Null associated data counts as empty, so null on one side and an empty array on the
        // other give the same tag.
        if (bytes2 == null) {
            bytes2 = new byte[]{};
        }
        // MAC input: associated data, ciphertext, associated data length in bits
        byte[] associatedData = Bytes.concat(new byte[][]{bytes2, cipherText, ByteBuffer.allocate(8).putLong(bytes2.length * 8L).array()});
        // For 5 bytes of associated data, the length field holds 40.
        byte[] tag = this.mac.computeMac(associatedData);
        return Bytes.concat(new byte[][]{cipherText, tag});
    }

    @Override
    public final byte[] decrypt(byte[] bytes, byte[] bytes2) throws GeneralSecurityException {
        // Input shorter than the tag is rejected. Input exactly tagSize long leaves an empty
        // ciphertext.
        if (bytes.length < this.tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] copyTag = Arrays.copyOfRange(bytes, 0, bytes.length - this.tagSize);
        byte[] tag = Arrays.copyOfRange(bytes, bytes.length - this.tagSize, bytes.length);
        if (bytes2 == null) {
            bytes2 = new byte[]{};
        }
        byte[] associatedData = Bytes.concat(new byte[][]{bytes2, copyTag, ByteBuffer.allocate(8).putLong(bytes2.length * 8L).array()});
        // verifyMac throws GeneralSecurityException on a mismatch, so the cipher only ever sees
        // input whose tag verified.
        this.mac.verifyMac(tag, associatedData);
        return this.cipher.decrypt(copyTag);
    }
}
