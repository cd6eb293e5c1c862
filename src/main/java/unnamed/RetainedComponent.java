/*
 * Keeps one activity's app module and saved-state holder, gives out a retained lifecycle created
 * together with the component, and builds the activity's component on request. Each builder stores
 * the activity passed to activity(), and build() creates a ParentComponent from the app module,
 * this retained component and that activity. If build() is called before activity(), the activity
 * it passes is null.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.RetainedLifecycleSource;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * An activity's retained component on the application graph (Hilt's ActivityRetainedC): it lives as
 * long as the activity's view models and builds the activity's component.
 */
public final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, RetainedLifecycleSource {
    public final AppModule appModule;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created once per component, so every getActivityRetainedLifecycle() call returns this same
     * instance.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public RetainedComponent(AppModule appModule, SavedStateHandleHolder savedStateHandleHolder) {
        this.appModule = appModule;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder with its own activity field, so two builders never share
        // an activity.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ParentComponent(appModule, RetainedComponent.this, activity);
            }
        };
    }
}
