/*
 * Single-method contract that appends a Renderable's text to a StringBuilder, taking a Boolean
 * option.
 */
package unnamed

fun interface TextRenderer<T> {
    fun appendTo(
        value: Renderable,
        builder: StringBuilder,
        flag: Boolean,
    )
}
