package unnamed

/**
 * Directive whose minimum digits and space padding depend on [SpacingMode].
 */
class PaddingModifierElement(val padding: SpacingMode) :
    by2<Hs2>(
        Is2.c_3,
        if (padding == SpacingMode.ZERO) 2 else 1,
        if (padding == SpacingMode.SPACE) 2 else null
    ) {

    /**
     * Equality depends only on padding, matching hashCode, so two elements with the same mode are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        return other is PaddingModifierElement && padding == other.padding
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
