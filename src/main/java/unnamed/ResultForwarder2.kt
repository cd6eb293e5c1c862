/*
 * Resumes the held cancellable continuation with the ReadResponse it is invoked with, passing no
 * cancellation handler.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ResultForwarder2(val target: CancellableContinuation<ServiceSingletons>) : (ReadResponse) -> Unit {

    override fun invoke(response: ReadResponse): Unit = target.resume(response, null)
}
