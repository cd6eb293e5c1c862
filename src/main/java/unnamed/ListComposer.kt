/*
 * Layout scope that turns a key and composable content into records.
 */
package unnamed

interface ListComposer : LayoutScope3 {
    fun composeItems(
        key: Any,
        content: Function2<in Composer, in Int, Unit>
    ): List<RecordByIdSource>
}
