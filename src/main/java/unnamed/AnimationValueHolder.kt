/*
 * Pairs an optional float value with a two-way converter between T and animation vectors V.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

class AnimationValueHolder<T, V : AnimationVector>(val value: Float?, val initialValue: TwoWayConverter<T, V>)
