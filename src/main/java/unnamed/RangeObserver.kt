/*
 * observeRange wraps a SpanLayout built from id and lesson in a ValueSource and registers it
 * through addObserver.
 */
package unnamed

interface RangeObserver: ScreenCallbacks.ProgressCallbacks {
    fun addObserver(observer: FlowSource<in SpanItem>)

    object Helpers {
        @JvmStatic
        fun observeRange(rangeObserver: RangeObserver, id: Int, lesson: Int) {
            val action = SpanLayout(id, lesson)
            val source = ValueSource<SpanItem>(action)
            rangeObserver.addObserver(source)
        }
    }
}
