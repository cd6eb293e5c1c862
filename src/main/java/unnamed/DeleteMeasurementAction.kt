/*
 * A zero-argument function reference whose b() dispatches on caseIndex to the receiver in d_3.
 * Case 0 sets showProgress, then emits MeasurementDeleted for the current entry and logs "Delete
 * Measurement". Case 1 calls validate on a RouteHolder. Any other index sends
 * NavigateToAccessCodeRequestLink(0).
 */
package unnamed

class DeleteMeasurementAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int
) : Sz0(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun b(): Any? {
        when (caseIndex) {
            0 -> {
                val holder = d_3 as ConfigHolder
                holder.viewState().value = holder.viewState().value.copy(
                    data = holder.viewState().value.data.copy(showProgress = true)
                )
                // With no current entry, only showProgress changes; no navigation event or
                // analytics call follows.
                holder.currentEntry()?.let { entry ->
                    holder.navigationChannel.j(
                        LogNavigationEvent.MeasurementDeleted(entry.id, holder.dateConverter.toLocalDate(entry.date))
                    )
                    SyncScheduler.logEvent(holder.analytics, "Delete Measurement", entry.typeId, holder.sourceId()?.toLong())
                }
            }

            1 -> {
                (d_3 as RouteHolder).validate()
            }

            else -> {
                (d_3 as StateHolderViewModel).eventBuffer.j(EventSealed.NavigateToAccessCodeRequestLink(0))
            }
        }
        return Unit
    }
}
