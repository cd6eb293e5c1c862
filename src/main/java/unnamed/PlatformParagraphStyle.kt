/*
 * Value holding a single includeFontPadding flag, with a shared Default instance where that flag
 * is false. Equality and hash code depend only on the flag. toString also prints a fixed
 * emojiSupportMatch entry that has no backing field.
 */
package unnamed

class PlatformParagraphStyle constructor(
    val includeFontPadding: Boolean = false
) {
    companion object {
        @JvmField
        val Default = PlatformParagraphStyle(
            includeFontPadding = false,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false

        if (includeFontPadding != other.includeFontPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 31 * includeFontPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(" +
            "includeFontPadding=$includeFontPadding, " +
            "emojiSupportMatch=EmojiSupportMatch.Default" +
            ")"
    }
}
