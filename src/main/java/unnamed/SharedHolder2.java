/*
 * When the class loads, registers a ServiceFactory in the global component registry under a newly
 * created key; instance starts null.
 */
package unnamed;

public final class SharedHolder2 {
    public static volatile Component instance;

    static {
        ComponentRegistry componentRegistry = ComponentRegistry.INSTANCE;
        RegistryKey scope = RegistryKeys.create();
        ServiceFactory factory = new ServiceFactory();
        componentRegistry.getClass();
        ComponentRegistry.Entry entry = new ComponentRegistry.Entry<>(factory);
        componentRegistry.bindings.register(scope, entry);
    }
}
