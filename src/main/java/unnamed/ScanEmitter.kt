/*
 * Folds each upstream value into the holder's accumulator with the scanner, then emits the new
 * accumulator downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ScanEmitter(
    val holder: Holder2<Any?>,
    val scanner: PageEventScanner.Operation,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.value = scanner.scan(holder.value, value)
        downstream.emit(holder.value)
    }
}
