/*
 * Immutable pair that keeps a Coordinator factory and a CoordinatorConfig together in final
 * fields.
 */
package unnamed;

public final class CoordinatorHolder {
    public final Coordinator.Factory factory;
    public final CoordinatorConfig config;

    public CoordinatorHolder(Coordinator.Factory factory, CoordinatorConfig config) {
        this.factory = factory;
        this.config = config;
    }
}
