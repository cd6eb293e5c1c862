/*
 * Holds the suspended state of the repository's fetchPatientHints: the saved repository, the last
 * result and a label. Resuming stores the raw result and sets label's sign bit while keeping its
 * low bits. It then calls fetchPatientHints again, passing this object.
 */
package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.patientHints.repository.PatientHintsRepositoryImplementation",
    f = "PatientHintsRepositoryImplementation.kt",
    l = [35, 36],
    m = "fetchPatientHints"
)
class FetchPatientHintsContinuation(val repository: PatientHintsRepositoryImplementation, completion: BaseContinuation?) :
    BaseContinuation(completion) {

    var savedRepository: PatientHintsRepositoryImplementation? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result.raw

        label = label or Int.MIN_VALUE

        return repository.fetchPatientHints(this)

    }

}
