/*
 * Navigation events with a single member, a request to go back.
 */
package unnamed

sealed interface NavigationEvent13 {
   data object NavigateBack : NavigationEvent13
}
