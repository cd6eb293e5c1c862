/*
 * Serializes a key by casting it to the shaded protobuf type o and returning the result of its w
 * method. Any other type throws ClassCastException.
 */
package unnamed;

public final class KeysetSerializer implements KeySerializer {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.o serializeKey(Object obj) {
        return ((com.google.crypto.tink.shaded.protobuf.o) obj).w();
    }
}
