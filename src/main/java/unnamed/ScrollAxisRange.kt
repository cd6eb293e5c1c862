/*
 * Scroll position and maximum, read through lambdas; toString evaluates both and always prints
 * reverseScrolling=false.
 */
package unnamed

class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
) {
    override fun toString(): String {
        return "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, reverseScrolling=false)"
    }
}
