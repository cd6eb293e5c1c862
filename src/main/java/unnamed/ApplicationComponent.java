package unnamed;

import com.garvavia.MyApplication;
import com.garvavia.services.LocaleChangeReceiver;

import java.util.Set;

import coil.ImageLoader;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.RetainedComponentSource;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's (singleton) component as Hilt declares it: the entry points and injectors that
 * the application, its receivers, activities and the library's component managers look up on it.
 * AppModule is its one implementation; Hilt's own entry-point methods hand on to AppModule's names.
 */
public abstract class ApplicationComponent implements GeneratedComponent,
        RetainedComponentSource,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        LanguageEntryPoint, ReceiverInjector, ScreenDependencies2, UpdateRequester,
        EnvironmentSwitchEntryPoint {

    public abstract AppComponentBuilder getAppComponent();

    public abstract ServiceComponentBuilder getServiceComponent();

    public abstract LanguageConfig getBackgroundComponent();

    public abstract SessionGuardConfig getSessionGuardConfig();

    public abstract ConsentStore getAuthState();

    /** The Play in-app review manager. */
    public abstract com.google.android.play.core.review.ReviewManager getWorkManagerConfiguration();

    @Override
    public abstract KeyChain getTokenStorage();

    public abstract void injectReceiver(LocaleChangeReceiver receiver);

    public abstract Set getFeatureFlags();

    public abstract ImageLoader getImageLoader();

    /** Sets what MyApplication injects, as Hilt's generated application base calls it in onCreate. */
    public abstract void injectApplication(MyApplication application);

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return getAppComponent();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return getServiceComponent();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return getFeatureFlags();
    }

    @Override
    public final LanguageConfig getConfig() {
        return getBackgroundComponent();
    }

    /**
     * AuthTokenManager.commit() looks these two entry points up after a log-in; AppModule provides
     * neither, so the log-in starts nothing more in this graph.
     */
    @Override
    public final Object getRecipeService() {
        return this;
    }

    @Override
    public final Object getAnalytics() {
        return this;
    }

    @Override
    public final void injectLocaleChangeReceiver(LocaleChangeReceiver receiver) {
        injectReceiver(receiver);
    }
}
