/*
 * Value pairing a slide offset function with an IntOffset animation spec, with equals, hashCode
 * and toString built over both fields.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda

class SlideSpec(animationSpec: FiniteAnimationSpec<IntOffset>, slideOffset: Function1<Any?, Any?>) {
    /**
     * Throws ClassCastException unless slideOffset is an Lambda.
     */
    @JvmField
    val slideOffset: Lambda<*> = slideOffset as Lambda<*>

    @JvmField
    val animationSpec: FiniteAnimationSpec<IntOffset> = animationSpec

    /**
     * Equality checks slideOffset first, then animationSpec, each with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SlideSpec) {
            return false
        }
        if (slideOffset != other.slideOffset) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    /**
     * The hash is 31 times the slideOffset hash plus the animationSpec hash. For example, hashes 2
     * and 5 give 67.
     */
    override fun hashCode(): Int {
        val result = slideOffset.hashCode() * 31
        return animationSpec.hashCode() + result
    }

    /**
     * toString prints the class as Slide.
     */
    override fun toString(): String {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")"
    }
}
