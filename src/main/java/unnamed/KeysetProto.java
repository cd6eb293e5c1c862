/*
 * Defines a protobuf-lite message with an int version (field 1) and a keyValue payload (field 3).
 * The static block creates and registers the default instance, which backs newBuilder, parsing and
 * GET_DEFAULT_INSTANCE. dynamicMethod answers the runtime's requests for new instances, builders,
 * message info, the default instance and a lazily created parser. The static setters change the
 * given instance directly and do not go through a builder.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeysetProto extends GeneratedMessageLite<KeysetProto, KeysetProto.Builder> implements MessageLiteOrBuilder {
    private static final KeysetProto DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile Parser<KeysetProto> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * keyValue_ starts as IndexedList.EMPTY, so a freshly built message returns an empty value
     * rather than null.
     */
    private IndexedList keyValue_ = IndexedList.EMPTY;
    private int version_;

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstanceForType();
    }

    static {
        final var keysetProto = new KeysetProto();
        // Registration runs inside class initialisation, so the default instance is in place
        // before any builder or parser uses it.
        GeneratedMessageLite.registerDefaultInstance(KeysetProto.class, keysetProto);
        DEFAULT_INSTANCE = keysetProto;
    }

    public static KeysetProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void resetVersion(KeysetProto proto) {
        proto.version_ = 0;
    }

    public static void setKeyValue(KeysetProto proto, IndexedList.Literal keyValue) {
        // getClass() throws NullPointerException when proto is null; keyValue itself is not
        // checked.
        proto.getClass();
        proto.keyValue_ = keyValue;
    }

    public static Builder newBuilder() {
        // New builders start from the shared default instance.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder newBuilderForType() {
        return builderForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeysetProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names are listed in declaration order, version_ then keyValue_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read, then read again under the
                // class lock, so concurrent first calls still create just one parser.
                Parser<KeysetProto> parser = PARSER;
                if (parser == null) {
                    synchronized (KeysetProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialised (1); the SET case ignores its input and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other method kind throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public final int getVersion() {
        return version_;
    }

    public final IndexedList getKeyValue() {
        return keyValue_;
    }

    public static KeysetProto parseFrom(IndexedList data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parsing uses the default instance as the prototype and throws
        // InvalidProtocolBufferException on malformed bytes.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeysetProto, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(KeysetProto.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite build() {
            // build returns buildPartial's result directly.
            return buildPartial();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }
    }
}
