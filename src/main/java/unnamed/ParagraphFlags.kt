/*
 * Holds paragraph layout options. Only hyphens and requireFullWidth vary per instance, while the
 * other three flags are fixed at true. Equality compares all five fields, and hashCode folds them
 * in order through HashCombiner.hashWithFlag with 31 as the multiplier.
 */
package unnamed

class ParagraphFlags(val hyphens:Hyphens = Hyphens.Inherit, val requireFullWidth:Boolean = true) {
    val fontPadding = true
    val trimFirstLine = true
    val wrapEnabled = true

    override fun equals(other:Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphFlags) return false
        // Comparing the negated flags gives the same result as comparing the flags directly.
        if (!this.fontPadding != !other.fontPadding) return false
        if (!this.trimFirstLine != !other.trimFirstLine) return false
        if (this.hyphens != other.hyphens) return false
        if (!this.requireFullWidth != !other.requireFullWidth) return false
        return !this.wrapEnabled == !other.wrapEnabled
    }

    override fun hashCode(): Int {
        val c = HashCombiner.hashWithFlag(this.fontPadding.hashCode() * 31, 31, this.trimFirstLine)
        val c1 = HashCombiner.hashWithFlag((this.hyphens.hashCode() + c) * 31, 31, this.requireFullWidth)
        return this.wrapEnabled.hashCode() + c1
    }
}
