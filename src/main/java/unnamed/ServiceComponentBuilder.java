/*
 * Builds the service-level dependency component on top of the application's AppModule and fills
 * the push notification service's fields from it. The builder records the service, but build()
 * hands the component only appModule. injectNotificationService then reads the module's providers
 * and factories and assigns each result to a field of the service.
 */
package unnamed;

import android.app.Service;
import android.content.Context;

import com.garvavia.pushNotifications.FBMNotificationService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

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
        return new ServiceComponentImpl(appModule);
    }

    /** A service's component: it injects the push service. */
    static final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, ServiceInjector {
        public final AppModule appModule;

        ServiceComponentImpl(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public void injectNotificationService(FBMNotificationService service) {
            AppModule module = appModule;
            // This single application context feeds both the goal utilities and service.context.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.component);
            // The tracker is fetched once at injection, so the analytics lambda returns this same
            // instance on every call.
            EventLogger2 tracker = module.analyticsProvider.get();
            service.logger = new TimberLogger();
            // The auth manager provider's object is cast to SessionPreferences, which throws if it
            // is another type.
            service.authenticationHelper = (SessionPreferences) module.authManagerProvider.get();
            // The data manager is wrapped lazily: its provider runs on the first get and the
            // result is cached, so injection does not create it.
            service.dataManager = DoubleCheck.lazy(module.dataManagerProvider);
            service.appStateProvider = module.getAppStateDeterminer();
            service.notificationHelper = AppModule.provideFitPermissionNotifier(module);
            service.moshi = module.moshiProvider.get();
            service.notificationRepository = module.getNotificationRepository();
            service.deviceProfileRepository = module.createFirebaseMessaging();
            service.analytics = () -> tracker;
            // The goal utilities are built new for each injection, each with its own TimberLogger.
            service.patientGoalUtils = new PatientGoalUtils(context, module.blueprintsProvider.get(),
                    module.featureToggleSyncProvider.get(), FitnessPermissions.of(context), new TimberLogger());
            service.context = context;
        }
    }
}
