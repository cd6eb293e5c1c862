/*
 * Counts pins on a keyed item in snapshot state. The first pin adds the item to the owner's items
 * and pins whatever nextState holds, keeping the resulting handle in parentState; the last release
 * undoes both. For example, pin, pin, release leaves the count at 1 with the item still listed.
 * One more release drops it to 0 and removes it.
 */
package unnamed

class RefCountedKey(
    override val key: Any?,
    @JvmField val owner: PinnedItemList,
) : Pinnable, Pinnable.Handle, PinnedItemList.Item {
    @JvmField
    val indexState: SnapshotIntState = IntStates.intStateOf(-1)

    @JvmField
    val refCountState: SnapshotIntState = IntStates.intStateOf(0)

    @JvmField
    val parentState: SnapshotMutableState<Any?>

    @JvmField
    val nextState: SnapshotMutableState<Any?>

    init {
        val policy = StatePolicies.structural
        parentState = ComposeHelpers.createMutableState(null, policy)
        nextState = ComposeHelpers.createMutableState(null, policy)
    }

    override fun release() {
        val refCount = refCountState
        // Releasing more times than pinned fails here with IllegalStateException.
        check(refCount.intValue > 0) { "Release should only be called once" }
        refCount.intValue = refCount.intValue - 1
        if (refCount.intValue == 0) {
            owner.items.remove(this)
            val parent = parentState
            (parent.value as Pinnable.Handle?)?.release()
            parent.value = null
        }
    }

    override fun pin(): RefCountedKey {
        val refCount = refCountState
        if (refCount.intValue == 0) {
            owner.items.add(this)
            parentState.value = (nextState.value as Pinnable?)?.pin()
        }
        refCount.intValue = refCount.intValue + 1
        return this
    }

    override val index: Int
        get() = indexState.intValue
}
