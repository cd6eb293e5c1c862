package unnamed

/** Setter lambda for a list state; does nothing when there is no state. */
class SetListValue(@JvmField val state: Ks1<List<FloatRect>>?) :
    Function1<List<FloatRect>, Unit> {
    /**
     * Replaces the whole list each time rather than merging it into the previous value.
     */
    override fun invoke(value: List<FloatRect>) {
        state?.value = value
    }
}
