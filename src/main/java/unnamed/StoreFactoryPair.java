/*
 * Holds final references to an AppModule and a ComponentRoot.
 */
package unnamed;

public final class StoreFactoryPair {
    public final AppModule store;
    public final ComponentRoot factory;

    public StoreFactoryPair(AppModule store, ComponentRoot factory) {
        this.store = store;
        this.factory = factory;
    }
}
