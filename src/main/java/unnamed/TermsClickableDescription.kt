/*
 * Holds a text and the start and end indices of its clickable part; equality compares all three
 * fields.
 */
package unnamed

class TermsClickableDescription(
    @JvmField val text: String = "",
    @JvmField val clickableTextStartIndex: Int = 0,
    @JvmField val clickableTextEndIndex: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TermsClickableDescription) {
            return false
        }
        val that: TermsClickableDescription = other
        return this.text == that.text && this.clickableTextStartIndex == that.clickableTextStartIndex && this.clickableTextEndIndex == that.clickableTextEndIndex
    }

    override fun hashCode(): Int {
        // The text hash times 31 is combined with the start index, and the end index hash is
        // added, so equal instances hash alike.
        val textHash = this.text.hashCode() * 31
        val partial = HashUtils.combine(this.clickableTextStartIndex, textHash, 31)
        return Integer.hashCode(this.clickableTextEndIndex) + partial
    }

    /**
     * The label reads TermsClickableDescriptionText rather than the class name.
     */
    override fun toString(): String = "TermsClickableDescriptionText(text=" + this.text + ", clickableTextStartIndex=" + this.clickableTextStartIndex + ", clickableTextEndIndex=" + this.clickableTextEndIndex + ')'
}
