package unnamed

/**
 * Plain holder of two values. The value may be null, and nothing here checks it.
 */
class AnimationValueHolder<T, V : AnimationVector2>(val value: Float?, val initialValue: TwoWayConverter<T, V>)
