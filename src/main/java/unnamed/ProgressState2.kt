/*
 * Paged state whose value is recomputed on every read by calling the provider stored in
 * valueState, so replacing that provider changes value without new state.
 */
package unnamed

class ProgressState2(
    index: Int,
    offset: Float,
    valueProvider: Function0<Int>
) : PagedStateBase(offset, index) {

    val valueState: MutableState<Function0<Int>> =
        ComposeHelpers.createMutableState(valueProvider, SingletonPolicy.structuralPolicy)

    override val value: Int
        get() = valueState.value.invoke()

    /**
     * The Saver clamps offset, so 0.8 is saved as 0.5. Restore casts entries 0 and 1 and hands the
     * whole list to IndexedIntProvider.
     */
    companion object {
        /**
         * The default [Saver] implementation for [ProgressState2].
         */
        @JvmField
        val Saver = ComposeHelpers.createLazyFlow<ProgressState2, Any> (
            save = { arrayListOf(it.currentIndex(), it.currentOffset().coerceIn(-0.5f, 0.5f), it.value) },
            restore = {
                ProgressState2(
                    it[0] as Int,
                    it[1] as Float,
                    IndexedIntProvider(it)
                )
            }
        )
    }
}
