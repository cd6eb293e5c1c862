/*
 * Base for continuation-backed lambdas that take two arguments, with a fixed arity of 2 for
 * function reflection and text output that depends on completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaBase2(completion: Continuation<Any?>?) : ContinuationBase(completion), FunctionBase<Any?> {
    /**
     * Callers that inspect the arity see 2 whatever the subclass does.
     */
    override val arity: Int = 2

    override fun toString(): String {
        // Без completion выводится текстовое представление лямбды
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
