/*
 * A builder that takes the application's AppModule at construction and a SavedStateHandleHolder
 * later, then hands both to a new RetainedComponent in build. The setter returns the builder so
 * calls chain. Build passes whichever holder was last set, or null if the setter was never called.
 */
package unnamed;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds an activity's retained component on the application graph (Hilt's ActivityRetainedCBuilder). */
public final class AppComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppModule appModule;
    public SavedStateHandleHolder savedStateHandleHolder;

    public AppComponentBuilder(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public AppComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new RetainedComponent(appModule, savedStateHandleHolder);
    }
}
