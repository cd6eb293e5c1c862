/*
 * Draws the recents loading error with the retry callback, and skips when Compose reports the
 * inputs as unchanged.
 */
package unnamed

class ComposeContentLambda(val onRetry: () -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            showRecentsLoadingError(
                onRetry,
                composer,
                0
            )
        }
    }
}
