/*
 * Records the items and sticky headers declared by the content block as intervals, running the
 * block once during construction.
 */
package unnamed

import java.util.ArrayList

/**
 * Runs a [LazyListScope] content block and collects the declared items as intervals.
 */
class LazyListBuilder(content: (LazyListScope) -> Unit) : LazyLayoutIntervalContent<LazyListInterval>(), LazyListScope {
    @JvmField
    var headerIndexes: ArrayList<Int>? = null

    @JvmField
    val intervalList = MutableIntervalList<LazyListInterval>()

    /**
     * intervalList and headerIndexes are declared above this block because Kotlin runs
     * initializers in order; if they were moved below it, content would see them uninitialized.
     */
    init {
        content(this)
    }

    override val intervals: MutableIntervalList<LazyListInterval>
        get() = intervalList

    override fun items(
        count: Int,
        key: ((Int) -> Any)?,
        contentType: (Int) -> Any?,
        itemContent: ComposableLambda
    ) {
        intervalList.addInterval(
            count,
            LazyListInterval(key, contentType, itemContent)
        )
    }

    override fun item(
        key: Any?,
        content: (Any?, Composer, Int) -> Unit
    ) {
        // A null key yields a null key function rather than a wrapper.
        val keyItem = key?.let { KeyLambda(1, it) }
        val contentType = ConstantLambda(1, 5)

        val itemContent = ComposableLambda(-1010194746, true, ItemContentLambda(content))
        val item = LazyListInterval(keyItem, contentType, itemContent)
        intervalList.addInterval(1, item)
    }

    override fun stickyHeader(
        content: ComposableLambda
    ) {
        // The header's position is taken from intervalList.size before its item is added, and the
        // list itself is created on the first header.
        val stickyItemsList = headerIndexes ?: ArrayList<Int>().also { headerIndexes = it }
        stickyItemsList.add(intervalList.size)
        item(null, content)
    }
}
