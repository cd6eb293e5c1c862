/*
 * Forwards invoke to the runner's performFling, passing a FloatCollectorWrapper built from this
 * invoker and the scope.
 */
package unnamed

private class FloatSuspendingInvoker(
  private val runner: FlingBehavior,
  private val owner: ProgressState2,
) : FloatInvoker {
  override suspend fun invoke(scope: ValueHolder, initialVelocity: Float): Float =
    runner.performFling(scope, initialVelocity, FloatCollectorWrapper(this@FloatSuspendingInvoker, scope))
}
