package unnamed

/**
 * Sealed, so a when over events is exhaustive; back is the only case.
 */
sealed interface NavigationEvent {
    data object NavigateBack : NavigationEvent
}
