/*
 * Continuation state for PatientHintsRepositoryImplementation.postProgramContentViewed. u keeps
 * the resumed result, sets the sign bit of label and calls postProgramContentViewed again with
 * this object, returning whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.garvavia.patientHints.repository.PatientHintsRepositoryImplementation", f = "PatientHintsRepositoryImplementation.kt", l = [48], m = "postProgramContentViewed")
class PostProgramContentViewedContinuation(
   @JvmField val `$postProgramContentViewed`: PatientHintsRepositoryImplementation,
   completion: iV?
) : iV(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun u(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.`$postProgramContentViewed`.postProgramContentViewed(this)
    }
}
