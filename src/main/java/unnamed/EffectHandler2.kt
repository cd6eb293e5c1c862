package unnamed

import coil.request.ErrorResult as FailedImageResult
import coil.request.ImageResult as ImageLoadResultOrFailure
import coil.request.SuccessResult as ImageLoadResult
import coil.transition.Transition as SinkEffect
import coil.transition.TransitionTarget as SinkHandler

class EffectHandler2(
    private val sink: SinkHandler,
    private val effect: ImageLoadResultOrFailure,
) : SinkEffect {

    /**
     * Sends the stored result to the matching sink callback. Both branches pass the drawable
     * along.
     */
    override fun transition() {
        when (effect) {
            is ImageLoadResult -> sink.onSuccess(effect.drawable)
            is FailedImageResult -> sink.onError(effect.drawable)
        }
    }

    class Factory : SinkEffect.Factory {
        override fun create(sink: SinkHandler, effect: ImageLoadResultOrFailure): SinkEffect =
            EffectHandler2(sink = sink, effect = effect)

        /**
         * All Factory instances are equal and share one hash, so any instance can replace another.
         */
        override fun equals(other: Any?): Boolean = other is Factory

        override fun hashCode(): Int = Factory::class.java.hashCode()
    }
}
