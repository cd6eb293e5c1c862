package unnamed

import androidx.compose.animation.core.AnimationVector

/**
 * For a given T, both directions share one vector type V.
 */
public interface TwoWayConverter<T, V : AnimationVector> {
    /**
     * A function to convert the type T to [AnimationVector]
     */
    public val convertToVector: (T) -> V

    /**
     * A function to convert an [AnimationVector] back to type T
     */
    public val convertFromVector: (V) -> T
}
