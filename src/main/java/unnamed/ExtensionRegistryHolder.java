package unnamed;

/**
 * Looked up once, at class load. Callers must check for null before use.
 */
public final class ExtensionRegistryHolder {
    public static final Class<?> extensionRegistryClass;

    // Stays null when the full protobuf runtime is not on the classpath.
    static {
        Class<?> registryClass = null;
        try {
            registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {}
        extensionRegistryClass = registryClass;
    }
}
