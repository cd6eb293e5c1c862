/*
 * Defines the operations a schema object performs on protobuf messages of type T, using the
 * protobuf types bundled with datastore: create, merge from a reader or from another message, make
 * immutable, check initialization, size, hash, compare and write. Some methods take T, while
 * sizing, the two-message merge, hashing and equality take the protobuf base types instead.
 */
package unnamed;

public interface MessageSchema2<T> {
    void mergeFrom(T message, androidx.datastore.preferences.protobuf.D reader, androidx.datastore.preferences.protobuf.i extensionRegistry);

    T newInstance();

    void makeImmutable(T message);

    boolean isInitialized(T message);

    int getSerializedSize(androidx.datastore.preferences.protobuf.a message);

    void mergeFrom(androidx.datastore.preferences.protobuf.n message, androidx.datastore.preferences.protobuf.n other);

    int hashCode(androidx.datastore.preferences.protobuf.n message);

    void writeTo(T message, androidx.datastore.preferences.protobuf.L writer);

    boolean equals(androidx.datastore.preferences.protobuf.n message, androidx.datastore.preferences.protobuf.n other);
}
