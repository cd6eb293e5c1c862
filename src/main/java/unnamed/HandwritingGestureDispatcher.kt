/*
 * Routes handwriting gestures from the input method to HandwritingDelegate when a text input state
 * exists. The integer result goes to an optional IntConsumer, on the given executor if there is
 * one. A preview is attempted only when state is present; with a null state the answer is false.
 */
package unnamed

import android.os.CancellationSignal
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.PreviewableHandwritingGesture
import java.util.concurrent.Executor
import java.util.function.IntConsumer

object HandwritingGestureDispatcher {
    fun dispatchHandwritingGesture(
        state: TextInputState?,
        editorInfoHolder: EditorInfoHolder,
        handwritingGesture: HandwritingGesture,
        spec: SpinnerSpec,
        executor: Executor?,
        consumer: IntConsumer?,
        onEdit: (TextEdit) -> Unit,
    ) {
        // With no state, the delegate is not called and the fixed code 3 is reported instead.
        val result = if (state != null) HandwritingDelegate.performGesture(state, handwritingGesture, editorInfoHolder, spec, onEdit) else 3
        // A null consumer drops the result, but the gesture has already been performed.
        if (consumer == null) {
            return
        }
        if (executor != null) {
            // The consumer runs on the executor's thread. Without an executor it runs on the
            // calling thread.
            executor.execute { consumer.accept(result) }
        } else {
            consumer.accept(result)
        }
    }

    fun tryPreviewGesture(state: TextInputState?, editorInfoHolder: EditorInfoHolder, previewableHandwritingGesture: PreviewableHandwritingGesture, cancellationSignal: CancellationSignal?): Boolean {
        // The && returns false for a null state before HandwritingDelegate is called.
        return state != null && HandwritingDelegate.previewGesture(state, previewableHandwritingGesture, editorInfoHolder, cancellationSignal)
    }
}
