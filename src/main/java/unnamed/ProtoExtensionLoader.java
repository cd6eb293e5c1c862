/*
 * Creates a shared extension registry and, by reflection, an optional extension schema, once when
 * the class is initialised.
 */
package unnamed;

public final class ProtoExtensionLoader {
    public static final com.google.crypto.tink.shaded.protobuf.k<?> EXTENSION_SCHEMA;
    public static final com.google.crypto.tink.shaded.protobuf.l EXTENSION_REGISTRY_LITE;

    static {
        EXTENSION_REGISTRY_LITE = new com.google.crypto.tink.shaded.protobuf.l();
        com.google.crypto.tink.shaded.protobuf.k<?> schema = null;
        // loaded reflectively; stays null when the class is not available
        try {
            schema = (com.google.crypto.tink.shaded.protobuf.k)Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        }
        catch (Exception exception) {
            schema = null;
        }
        EXTENSION_SCHEMA = schema;
    }
}
