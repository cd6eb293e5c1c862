/*
 * Coroutine block that collects the flow's channel with a PreLoginEventCollector, so each
 * navigation event acts on this fragment for as long as collection runs.
 */
package unnamed

import com.garvavia.login.prelogin.PreLoginFragment
import kotlinx.coroutines.CoroutineScope

class PreLoginNavigationJob(
    val flow: ChannelBufferFlow,
    val fragment: PreLoginFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow
            .channel
            .collect(PreLoginEventCollector(fragment = fragment))
    }
}
