/*
 * Returns true for any item whose index differs from the target's current index.
 */
package unnamed

class IndexMatchPredicate(
    private val target: IndexedListState<Any>
) : (IndexedItem) -> Boolean {
    override fun invoke(it: IndexedItem): Boolean =
        it.getIndex() != (target.kind.asAny as CurrentIndexSource).currentIndex()
}
