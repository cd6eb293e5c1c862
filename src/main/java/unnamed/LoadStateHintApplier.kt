/*
 * Applies a load-state hint to the prepend or append slot, chosen by load type.
 */
package unnamed

class LoadStateHintApplier(
    @JvmField val loadType: LoadType,
    @JvmField val hint: LoadStateHint?,
) : Function2<SharedStateHolder3.StateSlot, SharedStateHolder3.StateSlot, Unit> {
    override fun invoke(
        prependSlot: SharedStateHolder3.StateSlot,
        appendSlot: SharedStateHolder3.StateSlot,
    ) {
        val targetSlot = if (loadType == LoadType.PREPEND) prependSlot else appendSlot
        targetSlot.subscription = hint
        // A null hint clears the subscription and emits nothing. A non-null hint is offered to
        // events without suspending.
        hint?.let(targetSlot.events::tryEmit)
    }
}
