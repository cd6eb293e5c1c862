package unnamed

/** Formatter decorator that prefixes the output with a sign before delegating to [formatter]. */
internal class SignedFormatter<T>(
    private val formatter: TextRenderer<T?>,
    private val signPredicate: (SelfProvider?) -> Boolean,
) : TextRenderer<T?> {
    override fun appendTo(value: SelfProvider?, content: StringBuilder, character: Boolean) {
        // '+' when character is set or the predicate fails, else '-'; after '-', the delegate gets
        // character true.
        val sign = if (character || !signPredicate(value)) '+' else '-'
        content.append(sign)
        formatter.appendTo(value, content, character || sign == '-')
    }
}
