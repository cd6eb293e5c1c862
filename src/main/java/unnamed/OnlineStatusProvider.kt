package unnamed

/**
 * Counts as expanded only while the view model's node is attached.
 */
class OnlineStatusProvider(val viewModel: ScopeCloseable) :
    Expandable {

    override val isExpanded get() = viewModel.node.isAttached

    /**
     * Forwards an event to the view model only while the provider is expanded; otherwise the call
     * does nothing.
     */
    object OnlineChangeHandler : (OnlineStatusProvider) -> Unit {
        override operator fun invoke(provider: OnlineStatusProvider) {
            if (provider.isExpanded) {
                provider.viewModel.onEvent()
            }
        }
    }
}
