package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Built once and shared by every call that passes no spec.
 */
val defaultSpec: SpecHolder<ColorValue> = SpringSpecFactory.create(0.0f, null, 7)

@Composable
fun animateColor(targetValue: Long, animationSpec: Container = defaultSpec): ValueHolder5 {
    // The converter only depends on the color space of the target color
    val converter: ValueHolder4 = remember(ColorValue.spaceOf(targetValue)) {
        val colorSpace: MultiValue = ColorValue.spaceOf(targetValue)
        val toVector = ColorToVector.INSTANCE
        val fromVector = VectorToColor(0, colorSpace)
        ColorVectorConverter(toVector, fromVector)
    }

    return ValueAnimation.animate(ColorValue(targetValue), converter, animationSpec, null, "ColorAnimation", null)
}
