package dagger.hilt.android.internal.lifecycle;

/**
 * HiltViewModelFactory's entry point on the activity component (package-private in Hilt, which
 * implements it in generated code of this package), for the test graph's activity component
 * (ScreenGraph): compose's hiltViewModel() makes its factory through it.
 */
public interface ScreenActivityCreatorEntryPoint extends HiltViewModelFactory.ActivityCreatorEntryPoint {
}
