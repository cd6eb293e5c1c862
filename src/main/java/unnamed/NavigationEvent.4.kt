package unnamed

/**
 * Sealed, so a when over events is exhaustive. Back navigation is the only event.
 */
sealed interface NavigationEvent {
    data object NavigateBack : NavigationEvent
}
