/*
 * Offers one pivot access hint to both the prepend and append slots. Each slot adopts the hint and
 * emits it on its flow only when MediaLoader.shouldReplace approves it for that direction, so
 * either, both or neither slot may change.
 */
package unnamed

class PagingHintMerger(
    val pivotHint: AccessHint
) : Function2<HintTracker.StateSlot, HintTracker.StateSlot, Unit> {
    override fun invoke(prependHint: HintTracker.StateSlot, appendHint: HintTracker.StateSlot) {
        if (MediaLoader.shouldReplace(
                pivotHint,
                prependHint.hint,
                LoadDirection.PREPEND
            )
        ) {
            prependHint.hint = pivotHint
            prependHint.flow.tryEmit(pivotHint)
        }
        if (MediaLoader.shouldReplace(
                pivotHint,
                appendHint.hint,
                LoadDirection.APPEND
            )
        ) {
            appendHint.hint = pivotHint
            appendHint.flow.tryEmit(pivotHint)
        }
    }
}
