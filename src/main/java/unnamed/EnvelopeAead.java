/*
 * Envelope encryption as an Aead. Each encrypt creates a fresh data key from the keyset template,
 * wraps it with dekAead, and encrypts the plaintext with a primitive built from that key. decrypt
 * reverses these steps. The two methods share only the fields and the ciphertext layout, so a
 * ciphertext opens only with the same keyset type URL and a dekAead that can unwrap its key.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class EnvelopeAead implements Aead {
    public static final byte[] EMPTY_ASSOCIATED_DATA = new byte[0];
    public final Aead dekAead;
    public final KeyIdentifier keyset;

    public EnvelopeAead(KeyIdentifier keyset, Aead aead) {
        this.keyset = keyset;
        this.dekAead = aead;
    }

    // Output: 4-byte length of the encrypted key, the encrypted key, then the payload ciphertext.
    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        KeyIdentifier template = this.keyset;
        com.google.crypto.tink.shaded.protobuf.y newKey;
        // The key is made while holding the Registry class lock, and the call is refused unless
        // newKeyAllowedMap allows new keys for the template's type URL.
        synchronized (Registry.class) {
            String typeUrl = template.typeUrl();
            KeyTypeEntry keyTypeEntry = Registry.keyManagerRegistry.get().getKeyManager(typeUrl).keyTypeEntry();
            if (!(Boolean) Registry.newKeyAllowedMap.get(template.typeUrl())) {
                throw new GeneralSecurityException("newKey-operation not permitted for key type " + template.typeUrl());
            }
            // The template's keyValue is parsed as a key format, validated and then used to create
            // the key; a parse failure becomes a GeneralSecurityException naming the format class.
            ByteString keyValue = template.keyValue();
            try {
                KeyTypeHandler.FormatFactory factory = keyTypeEntry.typeManager.formatFactory();
                com.google.crypto.tink.shaded.protobuf.y keyFormat = factory.parseFormat(keyValue);
                factory.validateFormat(keyFormat);
                newKey = factory.createKey(keyFormat);
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Failures parsing proto of type " + keyTypeEntry.typeManager.formatFactory().formatClass.getName(), e);
            }
        }
        byte[] dekBytes = ((com.google.crypto.tink.shaded.protobuf.a) newKey).i();
        // The data key is wrapped with EMPTY_ASSOCIATED_DATA, so the caller's associatedData binds
        // only the payload.
        byte[] encryptedDek = this.dekAead.encrypt(dekBytes, EMPTY_ASSOCIATED_DATA);
        int length = dekBytes.length;
        byte[] payload = Registry.getPrimitive(this.keyset.typeUrl(), ByteString.copyFrom(dekBytes, 0, length), Aead.class).encrypt(plaintext, associatedData);
        // For a 48-byte wrapped key and a 100-byte payload, the buffer holds 152 bytes and starts
        // with 48 as a big-endian int.
        return ByteBuffer.allocate(encryptedDek.length + 4 + payload.length).putInt(encryptedDek.length).put(encryptedDek).put(payload).array();
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        byte[] dekBytes;
        try {
            ByteBuffer buffer = ByteBuffer.wrap(ciphertext);
            int dekLength = buffer.getInt();
            // dekLength must be from 1 to ciphertext.length minus 4; a 10-byte ciphertext that
            // claims 7 is rejected, since 7 exceeds 6.
            if (dekLength <= 0 || dekLength > ciphertext.length - 4) {
                throw new GeneralSecurityException("invalid ciphertext");
            }
            byte[] encryptedDek = new byte[dekLength];
            buffer.get(encryptedDek, 0, dekLength);
            byte[] payload = new byte[buffer.remaining()];
            buffer.get(payload, 0, buffer.remaining());
            dekBytes = this.dekAead.decrypt(encryptedDek, EMPTY_ASSOCIATED_DATA);
            int length = dekBytes.length;
            return Registry.getPrimitive(this.keyset.typeUrl(), ByteString.copyFrom(dekBytes, 0, length), Aead.class).decrypt(payload, associatedData);
        } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
