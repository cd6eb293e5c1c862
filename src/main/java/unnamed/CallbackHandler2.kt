/*
 * Runs one of three callbacks chosen by kind: cursor handle semantics from a position provider,
 * cancelling a signal, or applying a semantics spec.
 */
package unnamed

import android.os.CancellationSignal
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class CallbackHandler2(val kind: Int, val payload: Any?) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> (p as SemanticsPropertyReceiver).set(
                SemanticsKeys.selectionHandleInfo,
                HandleInfo(HandleType.Cursor, (payload as PositionProvider).position(), HandleAnchor.Middle, true)
            )

            // Only a non-null throwable cancels the signal; a null argument does nothing.
            1 -> if (p as Throwable? != null)

                (payload as CancellationSignal).cancel()

            else -> Flow3.applySemantics(p as SemanticsPropertyReceiver, payload as SemanticsSpec)
        }
    }
}
