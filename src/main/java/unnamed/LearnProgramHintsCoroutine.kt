package unnamed

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that marks the program content hints as reviewed; the call's result is ignored. */
internal fun LearnWebViewContentViewModel.programContentHintsReviewedUpdate(): suspend CoroutineScope.() -> Unit = {
    runCatchingCall(this@programContentHintsReviewedUpdate) {
        hintsRepository.markHintsReviewed()
    }
}
