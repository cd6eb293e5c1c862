package unnamed

/**
 * FractionMapper that forwards transform to the delegate and always returns 0 from mapOrDefault,
 * ignoring both arguments.
 */
class NestedScrollAdapter(private val delegate: NestedScrollDelegate) : FractionMapper {
    override fun mapOrDefault(value: Float, other: Float): Float = 0f

    override fun transform(value: Float): Float = delegate.transform(value)
}
