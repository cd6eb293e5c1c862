/*
 * Protobuf-lite message with two int fields, keySize_ as field 1 and version_ as field 2, wired to
 * the lite runtime. The static block registers the shared default instance, newBuilder starts from
 * it, parseFrom decodes using it, and o answers the runtime's requests for new instances,
 * builders, field info, the default instance and the parser.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormatProto extends GeneratedMessageLite<KeyFormatProto, KeyFormatProto.Builder> implements KeysetHolder {
	private static final KeyFormatProto DEFAULT_INSTANCE;
	public static final int KEY_SIZE_FIELD_NUMBER = 1;
	private int keySize_;
	private static volatile ProtoParser<KeyFormatProto> PARSER;
	public static final int VERSION_FIELD_NUMBER = 2;
	private int version_;

	public static final class Builder extends GeneratedMessageLite.Builder<KeyFormatProto, Builder>
			implements KeysetHolder {
		public Builder() {
			// Each builder starts from the shared default instance.
			super(KeyFormatProto.defaultInstance());
		}

		@Override
		public final GeneratedMessageLite b0() {
			return k();
		}

		@Override
		public final GeneratedMessageLite h() {
			return a;
		}
	}

	static {
		KeyFormatProto keyFormatProto = new KeyFormatProto();
		DEFAULT_INSTANCE = keyFormatProto;
		GeneratedMessageLite.registerDefaultInstance(KeyFormatProto.class, keyFormatProto);
	}

	public static KeyFormatProto defaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void setDefaultKeySize(KeyFormatProto keyFormatProto) {
		// Writes straight into the given message's field, without going through a builder.
		keyFormatProto.keySize_ = 64;
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.n();
	}

	public static KeyFormatProto parseFrom(IndexedList indexedList, com.google.crypto.tink.shaded.protobuf.j registry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.x(DEFAULT_INSTANCE, indexedList, registry);
	}

	public final int getKeySize() {
		return this.keySize_;
	}

	@Override
	public final GeneratedMessageLite.Builder c() {
		return v();
	}

	@Override
	public final GeneratedMessageLite h() {
		return q();
	}

	@Override
	public final Object o(GeneratedMessageLite.MethodToInvoke method) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new KeyFormatProto();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				// Field names are listed in field-number order: keySize_ then version_.
				Object[] fieldNames = {"keySize_", "version_"};
				KeyFormatProto defaultInstance = DEFAULT_INSTANCE;
				return new ProtoMessageInfo(defaultInstance, "", fieldNames);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			// Double-checked locking: the volatile PARSER is read once without the lock and again
			// under the class lock, so concurrent first calls create only one parser.
			case GET_PARSER: {
				ProtoParser<KeyFormatProto> protoParser = PARSER;
				if (protoParser == null) {
					synchronized (KeyFormatProto.class) {
						protoParser = PARSER;
						if (protoParser == null) {
							protoParser = new GeneratedMessageLite.b<>();
							PARSER = protoParser;
						}
					}
				}
				return protoParser;
			}
			case GET_MEMOIZED_IS_INITIALIZED:
				// The message always reports itself initialized, and setting that memo does
				// nothing.
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
			// Any other request fails with UnsupportedOperationException.
			default:
				throw new UnsupportedOperationException();
		}
	}
}
