/*
 * Runs a running fold over upstream and emits null first as the initial accumulator. It then
 * collects upstream through a ScanEmitter that shares the same holder, so each upstream value
 * yields one emitted running result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SimpleScanCollector(
    val upstream: OnStartFlow,
    val scanner: PageEventScanner.Operation
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val accumulatorHolder = Holder2<Any?>()
        accumulatorHolder.value = null
        collector.emit(null)
        upstream.collect(
            ScanEmitter(
                accumulatorHolder,
                scanner,
                collector
            )
        )
    }
}
