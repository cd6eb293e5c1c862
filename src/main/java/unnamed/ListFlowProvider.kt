/*
 * Builds a refresh insert event carrying the fixed item list as page 0.
 */
package unnamed

internal class ListFlowProvider(private val items: List<Any>) : () -> PageEvent.Insert<Any> {
    override fun invoke(): PageEvent.Insert<Any> =
         PageEvent.Insert.Refresh(listOf(TransformablePage(0, items)), 0, 0, y41.d, null)
}
