/*
 * Closed set of three navigation events, each a singleton object.
 */
package unnamed

sealed interface NavigationEvent4 {
    data object NavigateToVideoCallUrl : NavigationEvent4

    data object NavigateToManageAppointment : NavigationEvent4

    data object GoBack : NavigationEvent4
}
