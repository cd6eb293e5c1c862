/*
 * Protocol buffer lite message holding a version, a key value and key params as fields 1, 2 and 3.
 * One default instance is built and registered at class load, and builders, parsing and schema
 * lookup all start from it. The runtime calls o to get instances, builders, schema info and the
 * parser, while static setters change fields directly on a given message.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyProto extends GeneratedMessageLite<KeyProto, KeyProto.Builder> implements KeysetHolder {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    /**
     * Created lazily on the first GET_PARSER request. It is volatile so the double-checked read
     * sees a fully built parser.
     */
    private static volatile MessageParser<KeyProto> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyProto DEFAULT_INSTANCE;
    /**
     * Starts as the empty list, so an unset key value reads as empty rather than null.
     */
    private IndexedList keyValue_ = IndexedList.EMPTY;
    private KeyParams params_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<KeyProto, Builder> implements KeysetHolder {
        public Builder() {
            super(KeyProto.getDefaultInstance());
        }

        @Override
        public GeneratedMessageLite b0() {
            return k();
        }

        @Override
        public GeneratedMessageLite getKeyset() {
            return a;
        }
    }

    @Override
    public final Object o(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyProto();

            case NEW_BUILDER:
                return new Builder();

            case BUILD_MESSAGE_INFO: {
                Object[] objectArray = new Object[] {
                        "version_",
                        "keyValue_",
                        "params_",
                };
                // The strings name the backing fields, so renaming version_, keyValue_ or params_
                // would need the same change here.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objectArray);
            }

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case GET_PARSER: {
                MessageParser<KeyProto> parser = PARSER;
                if (parser == null) {
                    // The lock is taken only when no parser is cached yet. The second read inside
                    // it stops two threads from each creating one.
                    synchronized (KeyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }

            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field, and the matching
                // set request stores nothing.
                return (byte) 1;

            case SET_MEMOIZED_IS_INITIALIZED:
                return null;

            default:
                throw new UnsupportedOperationException();
        }
    }

    public static KeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getVersion() {
        return version_;
    }

    public static void clearVersion(KeyProto keyProto) {
        keyProto.version_ = 0;
    }

    public static void setKeyValue(KeyProto keyProto, IndexedList.ArrayBacked value) {
        // getClass() acts as a null check, throwing NullPointerException when keyProto is null;
        // the value itself is not checked.
        keyProto.getClass();
        keyProto.keyValue_ = value;
    }

    public IndexedList getKeyValue() {
        return keyValue_;
    }

    public KeyParams getParams() {
        KeyParams params = params_;
        // An unset params field reads as the params default instance, never null.
        return (params == null) ? KeyParams.getDefaultInstance() : params;
    }

    static {
        // Runs once at class load; Builder and newBuilder both start from the instance stored
        // here.
        KeyProto keyProto = new KeyProto();
        DEFAULT_INSTANCE = keyProto;
        GeneratedMessageLite.registerDefaultInstance(KeyProto.class, keyProto);
    }

    public static void setParams(KeyProto keyProto, KeyParams value) {
        keyProto.getClass();
        // Both the message and the new params are null-checked this way before the field is
        // replaced.
        value.getClass();
        keyProto.params_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.n();
    }

    public static KeyProto parseFrom(IndexedList data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public GeneratedMessageLite getKeyset() {
        return q();
    }

    @Override
    public GeneratedMessageLite.Builder c() {
        return v();
    }
}
