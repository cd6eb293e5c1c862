package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Function that ignores its argument and returns [Unit].
 */
object NoOpFunction : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Shared instance for callbacks that must accept a SemanticsPropertyReceiver but do nothing.
     */
    override fun invoke(level: SemanticsPropertyReceiver) = Unit
}
