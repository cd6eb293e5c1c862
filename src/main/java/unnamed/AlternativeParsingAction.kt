/*
 * A singleton action that appends the literal character 'z' to an offset format builder.
 */
package unnamed

object AlternativeParsingAction : (FormatBuilder.WithOffset) -> Unit {
    override fun invoke(builder: FormatBuilder.WithOffset) {
        builder.appendChar('z')
    }
}
