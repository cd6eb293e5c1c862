/*
 * Starts a suspend block on its intercepted continuation when runBlock is called.
 */
package unnamed

internal class CoroutineRunner(context: ScopedContext, block: suspend BlockScope.() -> Unit) : ExceptionHandlingContinuation(context, false) {
  private val continuation = createIntercepted(block, this@CoroutineRunner, this@CoroutineRunner)
  public override fun runBlock() {
    try {
      continuation.intercepted().resume(Unit)
    } catch (t: Throwable) {
      // A failure thrown while starting completes this continuation with the error and is still
      // rethrown to the caller.
      resumeWith(Result.failure(t))
      throw t
    }
  }
}
