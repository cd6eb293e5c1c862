/*
 * Returns the list's index-2 element, cast to Int, when invoked.
 */
package unnamed

class IndexedIntProvider(
    private val values: List<Any?>
) : Function0<Int> {
    override fun invoke(): Int {
        return values[2] as Int
    }
}
