/*
 * Per-type operations on lite messages: parsing from a byte range, writing, computing the size,
 * comparing, hashing, merging and making immutable. mergeFrom reads the bytes from offset up to
 * limit and may throw zzkp.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkp;

public interface LiteSchema<T> {
    LiteMessage getDefaultInstance();

    boolean isInitialized(T message);

    void mergeFrom(T message, byte[] bytes, int offset, int limit, DecoderRegisters registers) throws zzkp;

    void makeImmutable(T message);

    boolean equalsMessages(LiteMessage first, LiteMessage second);

    void writeTo(T message, MessageWriter writer);

    int computeSerializedSize(LiteMessage message);

    void mergeFromMessage(T target, T source);

    int hashFields(BaseMessage message);
}
