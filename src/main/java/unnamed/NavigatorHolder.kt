/*
 * Navigation owner that also exposes a ScreenNavigator through navigator.
 */
package unnamed

interface NavigatorHolder : NavigationOwner {
    val navigator: ScreenNavigator
}
