package unnamed

/**
 * Being sealed makes a when over events exhaustive. NavigateBack is the only case.
 */
internal sealed interface NavigationEvent2 {
    /**
     * Navigates to the previous screen.
     */
    data object NavigateBack : NavigationEvent2
}
