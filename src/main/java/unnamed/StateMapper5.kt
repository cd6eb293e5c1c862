package unnamed

/**
 * Specification over values of type T that mapState can re-target to an AnimationVector type.
 */
interface StateMapper5<T> : Container<T> {

    /**
     * Creates a counterpart of this specification that works on values of type `V`,
     * using the provided [provider] to convert between `T` and `V`.
     *
     * @param provider A [TwoWayConverter] that defines how to convert between the type `T`
     *                  and the target type `V`.
     * @return A [WeightedDurationProvider<V>] for the converted type.
     */
    fun <V : AnimationVector> mapState(provider: TwoWayConverter<T, V>): WeightedDurationProvider<V>
}
