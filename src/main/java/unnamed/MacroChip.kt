/*
 * Data holder pairing an optional MacroType with an Int named name.
 */
package unnamed

data class MacroChip(
    val type: MacroType?,
    val name: Int,
)
