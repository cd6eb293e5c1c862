package unnamed;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

/** An activity's component on the application graph (Hilt's ActivityC). */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent {
    public final RetainedComponent retainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(RetainedComponent retainedComponent, Activity activity) {
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }
}
