/*
 * Semantics block passing the receiver and the text "$tag, $message", e.g. tag "A" and message "b"
 * give "A, b", to Logger3.log.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class LogMessageLambda(
    private val tag: String,
    private val message: String
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(that: SemanticsPropertyReceiver) {
        Logger3.log(that, "$tag, $message")
    }
}
