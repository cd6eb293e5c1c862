package dagger.hilt.android.internal.managers;

/**
 * Test graphs' application component: ActivityRetainedComponentManager is package-private, so its
 * builder entry point is reachable only from here.
 */
public interface RetainedComponentSource extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
