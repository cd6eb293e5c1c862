/*
 * Turns text into a masked copy for display and compares by mask character, so two instances with
 * equal characters count as the same transformation.
 */
package unnamed

class MaskTransformation(
    val maskChar: Char = '•',
) : Provider2 {

    // Replaces every character of the text with the mask character.
    override fun provide(context: TextValue): TransformedTextValue {
        val mask = StringReplacer(context.text.length, maskChar.toString())
        return TransformedTextValue(
            text = TextValue(mask),
            transformations = IntTransforms.IDENTITY,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MaskTransformation) {
            return false
        }
        return maskChar == other.maskChar
    }

    /**
     * Hashes only maskChar, which matches equals comparing only maskChar.
     */
    override fun hashCode(): Int = maskChar.hashCode()
}
