/*
 * Reacts to a completion signal. A null throwable completes the completer with the source's
 * result, a CancellationException cancels it, and any other throwable fails it with that error.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class CancellationCallback(
    val completer: FlowContext<Any?>,
    val source: CoroutineWrapper<Any?>,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(th: Throwable?) {
        if (th != null) {
            if (th is CancellationException) {
                completer.cancel()
            } else {
                completer.fail(th)
            }
        } else {
            completer.complete(source.result())
        }
    }
}
