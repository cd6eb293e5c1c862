/*
 * Configures a padded field format from a spacing mode. ZERO passes 2 and other modes pass 1;
 * SPACE adds a 2 where other modes pass null.
 */
package unnamed

internal class PaddingModifier(val padding: SpacingMode) : PaddedFieldFormat<FieldTarget>(
    FieldSpecs.field,
    when {
        padding == SpacingMode.ZERO -> 2
        else -> 1
    },
    if (padding == SpacingMode.SPACE) 2 else null,
) {
    override fun equals(other: Any?): Boolean = other is PaddingModifier && padding == other.padding

    override fun hashCode(): Int = padding.hashCode()
}
