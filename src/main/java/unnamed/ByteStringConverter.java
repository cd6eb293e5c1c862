/*
 * Casts each input to the protobuf class i and returns its z result.
 */
package unnamed;

public final class ByteStringConverter implements MessageConverter {
    public ByteStringConverter() {
    }

    @Override
    public final com.google.protobuf.i convert(Object obj) {
        return ((com.google.protobuf.i) obj).z();
    }
}
