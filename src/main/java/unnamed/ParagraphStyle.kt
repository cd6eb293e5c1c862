/*
 * Holds paragraph formatting values, rejects a negative line height at construction, merges with
 * another style, and prints readable values.
 */
package unnamed

data class ParagraphStyle(
    val textAlign: Int = Int.MIN_VALUE, val textDirection: Int = Int.MIN_VALUE,
    val lineHeight: Long = Sr2.c, val textIndent: Qq2?,
    val platformStyle: hK1? = null,
    val lineHeightStyle: v31? = null, val lineBreak: Int = 0,
    val hyphens: Int = Int.MIN_VALUE, val textMotion: Cr2? = null,
) {
    init {
        // Only a line height that differs from the Sr2.c default is checked. The negated >= test
        // also rejects NaN, and -2.0 throws "lineHeight can't be negative (-2.0)".
        if (!Sr2.a(lineHeight, Sr2.c)) {
            if (!(Sr2.c(this.lineHeight) >= 0.0f)) {
                throw IllegalStateException(("lineHeight can't be negative (" + Sr2.c(
                    this.lineHeight
                )).toString() + ")")
            }
        }
    }


    /**
     * A null other returns this unchanged; otherwise every field of other is passed to PG1.a along
     * with this.
     */
    fun a(other: ParagraphStyle?): ParagraphStyle =
        other?.let { PG1.a(this, other.textAlign, other.textDirection, other.lineHeight, other.textIndent, other.platformStyle, other.lineHeightStyle, other.lineBreak, other.hyphens, other.textMotion) } ?: this

    override fun toString(): String =
        "ParagraphStyle(textAlign=" + rp2.b(textAlign) + ", textDirection=" + Dp2.b(textDirection) + ", lineHeight=" + Sr2.d(lineHeight) +
            ", textIndent=" + textIndent + ", platformStyle=" + platformStyle + ", lineHeightStyle=" + lineHeightStyle + ", lineBreak=" + s31.a(lineBreak) +
            ", hyphens=" + dP0.b(hyphens) + ", textMotion=" + textMotion + ")"
}
