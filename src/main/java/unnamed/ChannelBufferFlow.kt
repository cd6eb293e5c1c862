package unnamed

class ChannelBufferFlow(
    @JvmField val repository: Repository,
    args: SavedStateArgs,
    @JvmField val dispatcher: DispatcherProvider
) : BaseViewModel<Any?>(args) {

    /**
     * Created once and kept for the lifetime of this view model.
     */
    @JvmField
    val buffer: EventChannel = ChannelFactory.create(7, null)
}
