/*
 * Declares a single-method loader that turns a request and options into a result.
 */
package unnamed

fun interface RequestLoader {
    fun request(request: LoadRequest, options: LoadOptions): LoadResult

    companion object {
        val INSTANCE = IndexedLambda(5)
    }
}
