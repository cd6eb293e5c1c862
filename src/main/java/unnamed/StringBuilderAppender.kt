/*
 * Appends the accessor's value for the target to the builder and ignores convertLineBreaks.
 */
package unnamed

internal class StringBuilderAppender<T>(val accessor: Accessor) : TextRenderer<T> {
    override fun appendTo(value: FormatTarget, builder: StringBuilder, convertLineBreaks: Boolean) {
        builder.append(accessor.get(value))
    }
}
