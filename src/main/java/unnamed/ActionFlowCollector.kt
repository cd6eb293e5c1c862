/*
 * Adapts a flow collector: each emitted hint goes, together with the fixed scope, to the
 * delegate's handle method.
 */
package unnamed


import kotlinx.coroutines.flow.FlowCollector
internal class ActionFlowCollector<T>(
  private val delegate: ScopedCollector<Any, Any>,
  private val scope: CoroutineScope3,
) : FlowCollector<GenerationalViewportHint> {
  override suspend fun emit(value: GenerationalViewportHint) {
    delegate.handle(scope, value)
  }
}
