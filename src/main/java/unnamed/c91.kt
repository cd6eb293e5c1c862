/*
 * A sealed navigation event whose only case is going back.
 */
package unnamed

sealed interface NavigationEvent5 {
    data object NavigateBack : NavigationEvent5
}
