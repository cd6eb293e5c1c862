/*
 * Coil transition that applies an image result to its target at once, with no animation. Success
 * results go to onSuccess and error results to onError, each with the result's drawable. Factory
 * creates one per request.
 */
package unnamed

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

class EffectHandler2(
    private val sink: TransitionTarget,
    private val effect: ImageResult,
) : Transition {

    override fun transition() {
        when (effect) {
            is SuccessResult -> sink.onSuccess(effect.drawable)
            is ErrorResult -> sink.onError(effect.drawable)
        }
    }

    class Factory : Transition.Factory {
        override fun create(sink: TransitionTarget, effect: ImageResult): Transition =
            EffectHandler2(sink = sink, effect = effect)

        /**
         * All Factory instances are equal and share one hash code, so any two count as the same
         * factory.
         */
        override fun equals(other: Any?): Boolean = other is Factory

        override fun hashCode(): Int = Factory::class.java.hashCode()
    }
}
