/*
 * Bound function reference whose receiver is a report view model. It sends a Share event with a
 * File built from reportFilePath. When the path is null, it logs an error through the patient
 * repository instead.
 */
package unnamed

import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl

class ShareReportAction(arity: Int, receiver: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        // The receiver must be this view model, or the cast throws.
        val target = this.receiver as com.garvavia.feature.doctor_report.display_report.DisplayReportViewModel
        val reportFilePath = target.reportFilePath
        if (reportFilePath != null) {
            target.shareEvents.send(com.garvavia.feature.doctor_report.display_report.DisplayReportEvent.Share(File(reportFilePath)))
        } else {
            target.patientRepository.logError("Cannot share the file as reportFilePath is null")
        }
        return Unit
    }
}
