/*
 * Appends its fixed text unchanged, ignoring the provider and the flag.
 */
package unnamed

class LiteralSegment<T>(val text: String) : TextRenderer<T> {
    override fun appendTo(provider: SelfProvider, builder: StringBuilder, flag: Boolean) {
        builder.append(text)
    }
}
