/*
 * Continuation frame for a suspending getRegisteredSubscribers call, holding its locals between
 * suspensions.
 */
package unnamed

class RegisteredSubscribersContinuation(
   val dependencies: SubscriberSource,
   completion: BaseContinuation?
) : BaseContinuation(completion) {
   var subscriberMap: Map<*, *>? = null
   var subscriberIterator: Iterator<*>? = null
   var entryState: EntryState? = null
   var owner: SuspendableSink? = null
   var resultMap: Map<*, *>? = null
   var result: Any? = null
   var rawResult: Any? = null
   var labelBits: Int = 0

   /**
    * On resume it stores the raw result, flags the label and re-enters getRegisteredSubscribers
    * with itself, so that function continues from the saved state.
    */
   override fun invokeSuspend(value: Result<Any?>): Any? {
      this.rawResult = value.raw
      // The sign bit marks this continuation as resumed for the state machine.
      this.labelBits = this.labelBits or Integer.MIN_VALUE
      return this.dependencies.getRegisteredSubscribers(this)
   }
}
