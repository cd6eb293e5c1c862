package dagger.hilt.android.internal.managers;

/**
 * The retained component's lifecycle entry point (unnamed.RetainedComponent):
 * ActivityRetainedComponentManager is package-private, so its entry point is reachable only from here.
 */
public interface RetainedLifecycleSource extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
