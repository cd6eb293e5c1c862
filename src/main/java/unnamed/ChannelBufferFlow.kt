/*
 * View model holding a repository, a dispatcher and an event channel created once per instance.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class ChannelBufferFlow(
    @JvmField val repository: Repository,
    args: SavedStateArgs,
    @JvmField val dispatcher: CoroutineDispatcher
) : BaseViewModel<Any?>(args) {

    @JvmField
    val buffer: EventChannel = ChannelFactory.create(7, null)
}
