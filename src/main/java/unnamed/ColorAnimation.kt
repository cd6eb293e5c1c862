/*
 * Animates a packed color value toward targetValue, using a default spring spec. Colors pass
 * through a converter to animation vectors and are rebuilt in the target's color space, so a
 * change of color space yields a new converter.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

val defaultSpec: SpecHolder<Color> = SpringSpecFactory.create(0.0f, null, 7)

@Composable
fun animateColor(targetValue: Long, animationSpec: Container = defaultSpec): ValueHolder5 {
    // The converter only depends on the color space of the target color
    val converter: ValueHolder4 = remember(Color.spaceOf(targetValue)) {
        val colorSpace: MultiValue = Color.spaceOf(targetValue)
        val toVector = ColorToVector.INSTANCE
        val fromVector = VectorToColor(0, colorSpace)
        ColorVectorConverter(toVector, fromVector)
    }

    return ValueAnimation.animate(Color(targetValue), converter, animationSpec, null, "ColorAnimation", null)
}
