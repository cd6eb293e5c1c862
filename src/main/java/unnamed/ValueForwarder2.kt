/*
 * Reads the current value of healthLog.data and passes it to the handler's invokeSuspend.
 */
package unnamed

class ValueForwarder2(
  val handler: HomeUpdateContinuation,
  val healthLog: HealthLog,
) : () -> Unit {

  override fun invoke() {
    val value = this.healthLog.data.value
    this.handler.invokeSuspend(value)
  }
}
