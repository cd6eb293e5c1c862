/*
 * Component that serves a Service from a provider built around NewInstanceProvider and builds a
 * new StoreFactoryPair from the module and itself on each getStoreFactory call.
 */
package unnamed;

public final class ComponentRoot extends ComponentBase {
    public final AppModule component;
    public final ComponentRoot self = this;
    public final Provider3<Service> factory;

    public ComponentRoot(AppModule component) {
        this.component = component;
        this.factory = Providers.provider(new NewInstanceProvider<>());
    }

    @Override
    public final Service getService() {
        return (Service) this.factory.get();
    }

    @Override
    public final StoreFactoryPair getStoreFactory() {
        ComponentRoot self = this.self;
        AppModule component = this.component;
        return new StoreFactoryPair(component, self);
    }

    public static final class NewInstanceProvider<T> implements Provider3<T> {
        @Override
        public final T get() {
            // Builds a new ServiceImpl on every call; the unchecked cast to T works only when T is
            // a supertype of ServiceImpl.
            return (T) new ServiceImpl();
        }
    }
}
