/*
 * A continuation for startInputMethod on a chained text input scope. When resumed it stores the
 * result, sets the sign bit of label and calls startInputMethod again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class VivoAppOpcoder(
    val scope: ChainedTextInputScope,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return scope.startInputMethod(null, this)
    }
}
