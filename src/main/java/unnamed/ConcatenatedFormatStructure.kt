/*
 * Builds one renderer and one parser from a list of format entries, taking each entry's own flow
 * in list order. Renderers are joined for output, and parsers are joined through
 * SettingsFactory.concat.
 */
package unnamed

import java.util.ArrayList

/**
 * A format made of several formats that are applied one after another.
 */
internal class ConcatenatedFormatStructure<T : Any>(
    private val formats: ArrayList<FormatEntry<T, *, *>>
) : FlowSource<T> {

    /**
     * A lone renderer is returned as it is, not wrapped. Two or more go into one
     * CompositeAppendable, in list order.
     */
    override fun getFlow(): TextRenderer<T> {
        val formatters = formats.map { it.getFlow() }
        return if (formatters.size == 1) formatters.first()
        else CompositeAppendable(formatters)
    }

    override fun getStateFlow(): TextParser<T> {
        val parsers = formats.map { it.getStateFlow() }
        return SettingsFactory.concat(parsers)
    }

    /**
     * Equality and hash depend only on the entries list, so equal entries in the same order make
     * equal structures.
     */
    override fun equals(other: Any?): Boolean =
        other is ConcatenatedFormatStructure<*> && formats == other.formats

    override fun hashCode(): Int = formats.hashCode()

    override fun toString() = "ConcatenatedFormatStructure(${formats.joinToString(", ")})"
}
