/*
 * Builds and injects the objects that live with one activity, on top of the application-wide
 * AppModule and the retained component. Each activity type's inject method sets that activity's
 * fields, mostly with fresh objects. Fragments, view models and views each get their own component
 * through the builders at the end, and fragments are also handed this component. The Bluetooth
 * controller and GATT manager are created lazily, at most once per instance, through DoubleCheck.
 * The activity-bound objects all read the context cast in the constructor.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.garvavia.activities.IntroActivity;
import com.garvavia.activities.LoginActivity;
import com.garvavia.activities.MeasurementActivity;
import com.garvavia.activities.RootActivity;
import com.garvavia.activities.SplashScreenActivity;
import com.garvavia.onboarding.classic.ClassicOnboardingActivity;
import com.garvavia.onboarding.dtx.DtxOnboardingActivity;
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity;
import com.garvavia.ui.main.MainActivity;

import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.pending.*;

/**
 * An activity's component on the application graph (Hilt's ActivityCImpl): it injects the
 * activities, hands their fragments the fragment component and their view models the graph's
 * view-model factories (ViewModelComponentImpl).
 */
public final class ParentComponent implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        IntroActivityInjector, LoginActivityInjector, MainActivityInjector, RootActivityComponent,
        ActivityInjector, OnboardingComponent, DtxOnboardingActivityInjector, MeasurementActivityInjector, SplashListener {
    /**
     * Application-wide providers and static factories, passed on to the fragment and view-model
     * components built here.
     */
    public final AppModule component;
    public final RetainedComponent retainedComponent;
    public final BaseActivity context;

    /** The activity's Bluetooth controller (the settings' Bluetooth devices screen), made once. */
    public final javax.inject.Provider<BluetoothController> bluetoothProvider;

    /** The activity's Bluetooth readings (the settings' Bluetooth devices screen starts them), saved as measurements; made once. */
    public final javax.inject.Provider<BluetoothGattManager> gattManagerProvider = dagger.internal.DoubleCheck.provider(this::createGattManager);

    /**
     * Runs on the first get() of gattManagerProvider, after the constructor has set context; that
     * field's initializer runs before the constructor body, so only this deferral lets it see a
     * non-null context.
     */
    private BluetoothGattManager createGattManager() {
        // One parser instance is shared by the three readers that take one.
        TimestampParser timestampParser = new TimestampParser();
        BluetoothGattManager gattManager = new BluetoothGattManager(this.context,
                new ContextScope(kotlinx.coroutines.Dispatchers.getMain()), new ContextScope(kotlinx.coroutines.Dispatchers.getDefault()),
                new WeightReader(timestampParser), new BloodPressureReader(timestampParser), new BloodGlucoseCharacteristicReader(timestampParser),
                new RunningSpeedCadenceReader(), AppModule.provideMeasurementSyncRepository(this.component), null);
        // saveReadings runs before the manager is cached and returned, so no caller gets a manager
        // that skipped this step.
        BluetoothReadingNamesKt.saveReadings(gattManager);
        return gattManager;
    }

    /**
     * activity must be a BaseActivity, or the cast throws ClassCastException while the component
     * is built.
     */
    public ParentComponent(AppModule component, RetainedComponent retainedComponent, Activity activity) {
        this.component = component;
        this.retainedComponent = retainedComponent;
        this.context = (BaseActivity) activity;
        // The lambda reads this.context only when the provider is first asked, and DoubleCheck
        // keeps that controller for later calls.
        this.bluetoothProvider = dagger.internal.DoubleCheck.provider(
                () -> new BluetoothController(this.context, new ContextScope(kotlinx.coroutines.Dispatchers.getMain())));
    }

    /** The activity's messages to the user (what its screens call their information bulletin). */
    public final ToastPresenter getRepository() {
        // A new ToastPresenter on each call; nothing is cached.
        return new ToastPresenter(context);
    }

    /** The activity's way out to links: a custom tab, another app, or the browser once confirmed. */
    public static ExternalNavigationHandler provideSettings(ParentComponent parentComponent) {
        // Static and uncached: each call builds a new handler chain on the given component's
        // activity.
        return new ExternalNavigationHandler(parentComponent.context, new ExternalLinkHandler(new ExternalLinkSettings(true)));
    }

    public final ShouldDisableScreenshotsUseCase createScreenshotsUseCase() {
        // Most activity injectors below call this, and each gets a fresh instance built on
        // AppModule's repository.
        return new ShouldDisableScreenshotsUseCase(component.getRepository());
    }

    @Override
    public final void inject(IntroActivity introActivity) {
        introActivity.introNavigationResolver = new IntroNavigationMapper(0, new UserSettings());
    }

    /**
     * LoginActivity receives nothing from this component.
     */
    @Override
    public final void inject(LoginActivity loginActivity) {
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        mainActivity.permissionHandler = new PermissionHandler(mainActivity);
        // The biometric lock (BiometricLoginHost): the biometric consent, the session's guard and the device's sensor.
        mainActivity.consentStore = component.authStateProvider.get();
        // consentStore gets the result of get() at injection, while biometricState receives the
        // AppModule field itself, with no get() call.
        mainActivity.biometricState = component.optionalSessionGuardProvider;
        mainActivity.biometricSupport = new BiometricSupport(mainActivity);
    }

    @Override
    public final void inject(RootActivity rootActivity) {
        rootActivity.shouldDisableScreenshotsUseCase = createScreenshotsUseCase();
        rootActivity.logger = new TimberLogger();
    }

    @Override
    public final void injectVerifyAccessKey(VerifyAccessKeyActivity activity) {
        activity.shouldDisableScreenshotsUseCase = createScreenshotsUseCase();
    }

    @Override
    public final void injectActivity(ClassicOnboardingActivity activity) {
        activity.shouldDisableScreenshotsUseCase = createScreenshotsUseCase();
    }

    @Override
    public final void injectDtxOnboardingActivity(DtxOnboardingActivity activity) {
        activity.shouldDisableScreenshotsUseCase = createScreenshotsUseCase();
    }

    @Override
    public final void onSplashActivity(SplashScreenActivity activity) {
        activity.shouldDisableScreenshotsUseCase = createScreenshotsUseCase();
        activity.productConfig = new UserSettings();
    }

    @Override
    public final void inject(MeasurementActivity measurementActivity) {
        AppModule appModule = component;
        measurementActivity.shouldDisableScreenshotsUseCase = createScreenshotsUseCase();
        // The feature-toggle sync comes from an AppModule provider; seriesChecker below comes from
        // the same static AppModule factory that createGattManager calls.
        measurementActivity.helper = appModule.featureToggleSyncProvider.get();
        measurementActivity.logger = new TimberLogger();
        // MeasurementIconMapper is one shared object, not a new one per activity.
        measurementActivity.dataHolder = MeasurementIconMapper.INSTANCE;
        // A new NotificationTracker per injection, on the analytics object AppModule's provider
        // returns.
        measurementActivity.notificationTracker = new NotificationTracker(appModule.analyticsProvider.get());
        measurementActivity.seriesChecker = AppModule.provideMeasurementSyncRepository(appModule);
    }

    /** The Hilt view models' factory for this activity and its fragments. */
    public final DefaultViewModelFactories.InternalFactoryFactory getViewModelFactoryHolder() {
        // Builds a new factory on each call from the view-model keys and a fresh component
        // builder; getHiltInternalFactoryFactory only forwards here.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactoryHolder();
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The key map comes from ViewModelComponentImpl's static keys(), so it doesn't depend on
        // this activity.
        return ViewModelComponentImpl.keys();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call, so one view model's SavedStateHandle never carries into
        // another's component.
        return new ViewModelComponentBuilder() {
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is accepted and dropped; the built component never sees it.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                // savedStateHandle is null here if build() runs before savedStateHandle(...) was
                // called.
                return new ViewModelComponentImpl(component, retainedComponent, savedStateHandle);
            }
        };
    }

    /** The fragments' component: FragmentComponentImpl around the fragment, with this activity's component. */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // fragment(...) must be called before build(), or FragmentComponentImpl receives a null
        // fragment.
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // The helper modules are new per fragment component, AnalyticsEvents is one shared
                // object, and ParentComponent.this gives the fragment component this activity's
                // bindings.
                return new FragmentComponentImpl(component, retainedComponent, ParentComponent.this, new LoggerModule(),
                        new AppUtils(), new DependencyHolder(), AnalyticsEvents.INSTANCE, new MixedUtils(), new AppUtilities(),
                        new BulletinBinder(), new ConfigHolder(), fragment);
            }
        };
    }

    /** The views' component (ViewComponentImpl), for the views of this activity that are injected. */
    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(View view) {
                // The view is ignored, so every view's component is built the same way.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewComponent build() {
                // A new ViewComponentImpl with no arguments: it takes nothing from this activity's
                // component.
                return new ViewComponentImpl();
            }
        };
    }
}
