/*
 * A value-compared spec of duration, delay and transform that maps to a BoundedEnumSource built
 * from those three fields.
 */
package unnamed

class DurationEasingSpec<T>(
    val duration: Int = 300,
    val delay: Int = 0,
    val transform: FloatTransform = DefaultFloatTransform,
) : StateMapper5<T> {

    override fun equals(other: Any?): Boolean =
        other is DurationEasingSpec<*> && other.duration == duration && other.delay == delay && other.transform == transform

    /**
     * With the defaults this gives (300 * 31 + transform.hashCode()) * 31 + 0.
     */
    override fun hashCode(): Int = (duration * 31 + transform.hashCode()) * 31 + delay

    /**
     * The converter is not used.
     */
    override fun mapState(converter: TwoWayConverter<T, Any>): WeightedDurationProvider<T> =
        BoundedEnumSource(duration, delay, transform)
}
