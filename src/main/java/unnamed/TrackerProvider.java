/*
 * Factory that builds a new Tracker on every get call from new SearchUseCase and Cache(11)
 * instances, the JsonEncoder from its instance holder, a ConfigStore from the context provider,
 * and the client-name supplier itself rather than its value.
 */
package unnamed;

public final class TrackerProvider implements Factory2 {
    public final ContextProvider baseContext;
    public final Supplier2<String> clientName;

    public TrackerProvider(ContextProvider contextProvider, Supplier2 supplier2) {
        this.baseContext = contextProvider;
        this.clientName = supplier2;
    }

    @Override
    public final Object get() {
        return new Tracker(new SearchUseCase(), new Cache(11), (JsonEncoder) JsonEncoderFactory.InstanceHolder.INSTANCE.get(), (ConfigStore) this.baseContext.get(), this.clientName);
    }
}
