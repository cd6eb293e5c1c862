/*
 * Holds the state of a suspended createDoctorReport call. Between resumptions, client, request and
 * label keep that state. On each resume it stores the raw result, sets label's sign bit and calls
 * createDoctorReport again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

class CreateDoctorReportContinuation(
  private val repository :  DoctorReportRepositoryImplementation,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var client: DoctorReportClient? = null
    var request: Any? = null
    var label = 0

  override fun invokeSuspend(request: Result<Any?>) : Any?{
        this.request = request.raw
        label = label or Integer.MIN_VALUE
      return repository.createDoctorReport(this)
    }
}
