/*
 * Message type holding a list of RecordEntry values, linked into the LiteMessage runtime through a
 * registered default instance and a dynamicMethod dispatcher. The runtime calls dynamicMethod with
 * an operation code to get a new instance, a builder, schema info, the default instance or a
 * shared parser. entries_ starts as the shared empty list, so a fresh record reports zero entries.
 */
package unnamed;

import java.util.List;

public final class ProtoRecord extends LiteMessage<ProtoRecord, ProtoRecord.Builder> implements MessageReadable {
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private static volatile MessageParser<ProtoRecord> PARSER;
    /**
     * The cast changes only the static type; the shared EMPTY list object is reused across
     * instances.
     */
    private MessageList<RecordEntry> entries_ = (MessageList<RecordEntry>) (MessageList) SimpleMessageList.EMPTY;

    public static final class Builder extends LiteMessage.Builder<ProtoRecord, ProtoRecord.Builder> implements MessageReadable {
        public Builder(LiteMessage message) {
            super(message);
        }
    }

    static {
        // Registering in the static initializer means LiteMessage knows the default instance as
        // soon as the class loads.
        LiteMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        MessageParser parser;
        // i is 1-based, and MethodSwitchMap.MAP turns it into a case number. A code whose case is
        // not listed reaches throw null, which raises NullPointerException.
        switch (MethodSwitchMap.MAP[i - 1]) {
            case 1:
                return new ProtoRecord();
            case 2:
                return new ProtoRecord.Builder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", RecordEntry.class};
                ProtoRecord defaultInstance = DEFAULT_INSTANCE;
                return new RawSchemaInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: PARSER is volatile, so the parser is created once under
                // the class lock and later calls read it without locking.
                parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int entryCount() {
        return this.entries_.size();
    }

    public final List<RecordEntry> getEntries() {
        // Returns the field itself, not a copy.
        return this.entries_;
    }
}
