package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Accepts a SemanticsPropertyReceiver and does nothing.
class NoOpFunction1(
    arity: Int,
) : Lambda<Unit>(arity), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(message: SemanticsPropertyReceiver) {
    }

    companion object {

        /**
         * Shared instance with arity 1, usable wherever a SemanticsPropertyReceiver callback is required.
         */
        @JvmField
        val INSTANCE = NoOpFunction1(1)

    }

}
