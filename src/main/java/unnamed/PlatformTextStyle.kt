/*
 * Pairs an optional platform span style with an optional paragraph style, and compares and hashes
 * by both.
 */
package unnamed

import androidx.compose.ui.text.PlatformSpanStyle

class PlatformTextStyle
constructor(
    spanStyle: PlatformSpanStyle?,
    paragraphSyle: PlatformParagraphStyle?
) {

    val spanStyle: PlatformSpanStyle? = spanStyle
    val paragraphStyle: PlatformParagraphStyle? = paragraphSyle

    // The no-argument form has no span style but a non-null paragraph style built with false.
    constructor() : this(null, PlatformParagraphStyle(false))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false
        if (this.paragraphStyle != other.paragraphStyle) return false
        if (this.spanStyle != other.spanStyle) return false
        return true
    }

    // The hash is 31 times the span hash plus the paragraph hash, with null counting as 0, so two
    // null styles hash to 0.
    override fun hashCode(): Int {
        var result = this.spanStyle?.hashCode() ?: 0
        result = 31 * result + (this.paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=" + this.spanStyle + ", paragraphSyle=" + this.paragraphStyle + ")"
    }
}
