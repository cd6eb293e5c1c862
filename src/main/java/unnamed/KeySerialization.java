/*
 * Abstract base that pairs a key class with a serialization class; the constructor always sets the
 * latter to ProtoSerialization, whatever the key class.
 */
package unnamed;

public abstract class KeySerialization<KeyT extends BaseRoomDatabase, SerializationT> {
    public final Class<KeyT> keyClass;
    public final Class<SerializationT> serializationClass;

    public KeySerialization(final Class keyClass) {
        this.keyClass = keyClass;
        this.serializationClass = (Class<SerializationT>)ProtoSerialization.class;
    }

    // Always fails; only the class-taking constructor is usable.
    public KeySerialization() {
        throw null;
    }
}
