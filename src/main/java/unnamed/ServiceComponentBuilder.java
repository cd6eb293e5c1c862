package unnamed;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Builds a service's component on the application graph (Hilt's ServiceCBuilder). */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppModule appModule;
    public Service service;

    public ServiceComponentBuilder(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceComponentImpl();
    }

    /** No service of the build is injected yet (the push service stays out). */
    static final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
    }
}
