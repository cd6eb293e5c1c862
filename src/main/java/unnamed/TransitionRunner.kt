/*
 * Coil transition that crossfades from the target's current drawable to the result's drawable over
 * durationMillis, then reports success or error to the target. Factory uses it only for successful
 * results that were not served from the memory cache; every other result gets the NONE factory's
 * transition.
 */
package unnamed

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

class TransitionRunner(
    val target: TransitionTarget,
    val request: ImageResult,
    val durationMillis: Int,
) : Transition {
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val target = this.target
        val oldDrawable = target.drawable
        val request = this.request
        val newDrawable = request.drawable
        val scale = request.request.scale
        val isSuccess = request is SuccessResult
        // fadeStart is false only for a success whose placeholder was cached; for example, an
        // error result always fades the start drawable.
        val fadeStart = !isSuccess || !(request as SuccessResult).isPlaceholderCached
        val transitionResult = CrossfadeDrawable(
            oldDrawable,
            newDrawable,
            scale,
            durationMillis,
            fadeStart
        )
        if (isSuccess) {
            target.onSuccess(transitionResult)
        } else {
            if (request !is ErrorResult) {
                // A result that is neither a success nor an error throws.
                throw NoWhenBranchMatchedException()
            }
            target.onError(transitionResult)
        }
    }

    class Factory(val durationMillis: Int = 100) : Transition.Factory {
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return when {
                result !is SuccessResult -> Transition.Factory.NONE.create(target, result)
                result.dataSource == DataSource.MEMORY_CACHE -> Transition.Factory.NONE.create(target, result)
                else -> TransitionRunner(target, result, durationMillis)
            }
        }

        override fun equals(other: Any?): Boolean {
             return other is Factory && durationMillis == other.durationMillis
        }

        override fun hashCode(): Int {
            val durationMillisHash = durationMillis * 31
            // Equals 31 times durationMillis plus the hash of Boolean false, 1237, so the default
            // 100 gives 4337; equals compares only durationMillis.
            return false.hashCode() + durationMillisHash
        }
    }
}
