/*
 * When the key or value has changed, resets the entry with a new ResourceTask, marks it unfinished
 * and pending start, and flags its holder for refresh.
 */
package unnamed

class StateUpdateAction2(
  val key: Any,
  val state: SharedStateHolder.Entry<Any, Any>,
  val value: Any,
  val flow: FlowSource<Any>,
) : Function0<Unit> {

  override fun invoke() {
    if (key != state.key || value != state.value) {
      state.key = key
      state.value = value
      state.flow = flow
      state.task = ResourceTask(flow, state.adapter, key, value, null)
      state.holder.refreshNeeded.value = true
      state.finished = false
      state.startPending = true
    }
  }
}
