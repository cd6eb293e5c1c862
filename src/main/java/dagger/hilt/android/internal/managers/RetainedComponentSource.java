package dagger.hilt.android.internal.managers;

/**
 * The application component's retained-component entry point (unnamed.ApplicationComponent):
 * ActivityRetainedComponentManager is package-private, so its builder entry point is
 * reachable only from here.
 */
public interface RetainedComponentSource extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
