/*
 * Collector that accepts only ScreenEvent.Reload, reloading the screen model's data source between
 * two refresh guard calls; any other event throws NoWhenBranchMatchedException.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class RefreshEventCollector<T>(@JvmField val screen: RefreshableScreen) : FlowCollector<Any?> {
    override fun emit(value: Any?, continuation: Continuation): Any? {
        if ((value as ScreenEvent) !is ScreenEvent.Reload) {
            throw NoWhenBranchMatchedException()
        }
        val host = screen
        // The guard is switched off while the data source reloads.
        host.refreshGuard.setEnabled(false)
        // The reload is a plain call made between the two guard calls.
        host.screenModel().dataSource().reload()
        host.refreshGuard.setEnabled(true)
        return Unit
    }
}
