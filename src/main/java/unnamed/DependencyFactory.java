/*
 * Builds a new SyncEngine on every get. It pulls a data source, a Worker and a client from the
 * three suppliers and adds a new EventClock and a SizedBuffer of 11. The Worker comes from
 * ServiceProvider.get, which builds a new Worker each time.
 */
package unnamed;

public final class DependencyFactory implements Factory2 {
    public final DataSourceSupplier dataSourceProvider;
    public final ServiceProvider schedulerProvider;
    public final ClientSupplier clientProvider;

    public DependencyFactory(DataSourceSupplier dataSourceSupplier, ServiceProvider serviceProvider, ClientSupplier clientSupplier) {
        this.dataSourceProvider = dataSourceSupplier;
        this.schedulerProvider = serviceProvider;
        this.clientProvider = clientSupplier;
    }

    @Override
    public final Object get() {
        return new SyncEngine(new EventClock(), new SizedBuffer(11), (DataSource) this.dataSourceProvider.get(), (Worker) this.schedulerProvider.get(), (Client) this.clientProvider.get());
    }
}
