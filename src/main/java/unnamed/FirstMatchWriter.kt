/*
 * Renders an object through the first rule whose condition accepts it, checking rules in list
 * order; when no condition matches, nothing is appended.
 */
package unnamed

internal class FirstMatchWriter<T : Any>(private val rules: List<Pair<(T) -> Boolean, TextRenderer<in T>>>) :
    TextRenderer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun appendTo(obj: SelfProvider<T>, builder: StringBuilder, flag: Boolean) {
        // Only the first renderer whose condition matches is applied
        for ((condition, renderer) in rules) {
            if (condition(obj as T)) {
                renderer.appendTo(obj, builder, flag)
                break
            }
        }
    }
}
