/*
 * Parses the "Z" property from the given value callbacks, using ZFieldParser through
 * ParsingHelper.parseField.
 */
package unnamed

internal object AlternativeParsingBlock2 : (ScreenCallbacks.ValueCallbacks) -> Unit {
    override fun invoke(
        parser: ScreenCallbacks.ValueCallbacks
    ) = ParsingHelper.parseField(
        parser = parser,
        propertyName = "Z",
        valueParser = ZFieldParser
    )
}
