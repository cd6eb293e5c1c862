/*
 * Continuation for the repository's isAppUpdateRequired call. It keeps the fetched version info
 * and the raw resume result across a suspension. On resume it calls the same method again, passing
 * itself, so that method continues from the stored label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class AppUpdateRequiredContinuation(
    val repository: AppVersionRepositoryImplementation,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var versionInfo: AppVersionInfo? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Sign bit marks a resumed continuation so the state machine reuses it
        label = label or Int.MIN_VALUE
        return repository.isAppUpdateRequired(this)
    }
}
