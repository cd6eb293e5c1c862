package unnamed

/**
 * Bit 0x10 of [flags] leaves the default value unset, bit 0x20 leaves the sign rule unset.
 */
class IndexedEntry<Target>(
    val accessor: PropertyAccessor,
    maxValue: Int,
    sign: RuleFields.Sign,
    flags: Int,
) :
    DefaultedField() {
    override val name: String = accessor.property.name
    override val value: Int? = if ((flags and 0x10) != 0) null else 0
    @Suppress("UNCHECKED_CAST")
    override val setter: TargetRule<Target>? =
        if ((flags and 0x20) != 0) null else sign as TargetRule<Target>
    override val converter: FieldAccessor<Target, Int>
        get() = accessor
    /**
     * Decimal width of maxValue, e.g. 9 gives 1, 99 gives 2, 999 gives 3; negatives give 1, 1000
     * and above are rejected.
     */
    val digits = when {
        maxValue < 10 -> 1
        maxValue < 100 -> 2
        maxValue < 1_000 -> 3
        else -> throw IllegalArgumentException("Max value $maxValue is too large")
    }
}
