/*
 * On resume, it stores the result, flags label and calls owner.appointmentBadgeNumber again with
 * itself as the continuation.
 */
package unnamed

// Continuation of GetAppointmentsBadgeNumberUseCase.appointmentBadgeNumber
class AppointmentBadgeNumberContinuation(private val owner: GetAppointmentsBadgeNumberUseCase, completion: iV?) : iV(completion) {
    var savedUseCase: GetAppointmentsBadgeNumberUseCase? = null
    var savedValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        // The OR keeps the existing lower bits of label and sets only the top bit.
        label = label or 0x80000000.toInt()
        return owner.appointmentBadgeNumber(this)
    }
}
