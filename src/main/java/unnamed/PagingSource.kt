/*
 * Models a paged data source: subclasses answer one of three kinds of load request, and a
 * successful load is a Page carrying the items, the next key and counts of unloaded items on
 * either side. invokeCallback simply calls whatever zero-argument callback it receives.
 * invalidateCallbacks is a tracker of such callbacks, created with 0.
 */
package unnamed

/** Runs a registered invalidation callback. */
val invokeCallback: (() -> Unit) -> Unit = { it() }

abstract class PageSource<Key : Any, Value : Any> {
    val invalidateCallbacks = CallbackTracker<() -> Unit>(0)

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun supportsJumping(): Boolean = false

    abstract fun refreshKey(state: PagedDataState)

    abstract suspend fun load(params: LoadRequest<Key>): Any?

    abstract class LoadRequest<Key : Any> {
        // Forward and Backward requests always carry a key, while only Initial may pass null.
        abstract val key: Key?

        class Forward<Key : Any>(override val key: Key) : LoadRequest<Key>()

        class Backward<Key : Any>(override val key: Key) : LoadRequest<Key>()

        class Initial<Key : Any>(override val key: Key?) : LoadRequest<Key>()
    }

    abstract class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>() {
            override fun toString(): String =
                "LoadResult.Error(\n                    |   throwable: $throwable\n                    |) ".trimMargin()
        }

        class Page<Key : Any, Value : Any>(
            val itemsBefore: Int,
            val itemsAfter: Int,
            val nextKey: Key?,
            val data: List<Value>,
        ) : LoadResult<Key, Value>(), Iterable<Value> {
            init {
                // Int.MIN_VALUE is accepted as a count that is not known
                require(itemsBefore == Int.MIN_VALUE || itemsBefore >= 0) { "itemsBefore cannot be negative" }
                require(itemsAfter == Int.MIN_VALUE || itemsAfter >= 0) { "itemsAfter cannot be negative" }
            }

            override fun iterator(): Iterator<Value> = data.listIterator()

            /**
             * Compares the same four fields that hashCode mixes, so equal pages always hash alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Page<*, *>) return false
                if (data != other.data) return false
                if (nextKey != other.nextKey) return false
                if (itemsBefore != other.itemsBefore) return false
                return itemsAfter == other.itemsAfter
            }

            override fun hashCode(): Int {
                // the previous key is always null and adds nothing but its factor
                var result = data.hashCode() * 961
                // For a data hash of 1, a null nextKey and both counts at 0, the result is 961 *
                // 31 * 31 = 923521.
                result = (result + (nextKey?.hashCode() ?: 0)) * 31
                result = (result + itemsBefore.hashCode()) * 31
                return result + itemsAfter.hashCode()
            }

            /**
             * trimMargin strips each line up to its bar, leaving one labelled field per line, and
             * prevKey is printed as a fixed null.
             */
            override fun toString(): String =
                ("LoadResult.Page(\n                    |   data size: ${data.size}" +
                    "\n                    |   first Item: ${data.firstOrNull()}" +
                    "\n                    |   last Item: ${data.lastOrNull()}" +
                    "\n                    |   nextKey: $nextKey" +
                    "\n                    |   prevKey: null\n                    |   itemsBefore: $itemsBefore" +
                    "\n                    |   itemsAfter: $itemsAfter\n                    |) ").trimMargin()

            companion object {
                // A shared page with no items, a null next key and zero counts on both sides.
                val EMPTY = Page<Any, Any>(0, 0, null, emptyList())
            }
        }
    }
}
