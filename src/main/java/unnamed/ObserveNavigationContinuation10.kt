/*
 * Continuation for EditPersonalMottoFragment.collectState. When resumed, it keeps the raw result,
 * sets the sign bit of label and calls collectState again with the fragment, a null scope and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import com.garvavia.personalMotto.edit.EditPersonalMottoFragment
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ObserveNavigationContinuation10(
    val fragment: EditPersonalMottoFragment,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        this.label = label or Integer.MIN_VALUE
        return EditPersonalMottoFragment.collectState(
            fragment = fragment,
            coroutineScope = null,
            continuation = this
        )
    }
}
