/*
 * Callback that is given a SignUpOptionalPermissionFragment when a navigation event is signalled.
 */
package unnamed;

public interface NavigationListener {
    void onNavigationEvent(SignUpOptionalPermissionFragment fragment);
}
