// ContinuationImpl and SuspendLambda are internal to the Kotlin standard library; these names
// join the code's names for them to the real classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class BaseContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?)
abstract class ContinuationBase(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?)
abstract class ResumableContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?)

/** The suspend lambdas below name create's arguments the other way round: completion first. */
abstract class SuspendBlock(arity: Int, completion: Continuation<*>?) :
    SuspendLambda(arity, completion as Continuation<Any?>?) {
    open fun create(completion: Continuation<*>, value: Any?): Continuation<*> = super.create(value, completion)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion, value) as Continuation<Unit>
}

abstract class SuspendLambda2(arity: Int, completion: Continuation<*>?) :
    SuspendLambda(arity, completion as Continuation<Any?>?) {
    open fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        super.create(value, completion) as Continuation<Any?>

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<Any?>, value)
}
typealias BaseSuspendLambda = SuspendBlock

/**
 * The minified copies: u is invokeSuspend with the raw resume value, r is create with its arguments
 * the other way round, and g, p and d are invoke for one, two and three arguments.
 */
abstract class iV(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    abstract fun u(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = u(result.raw)
}

abstract class hl2(arity: Int, completion: Continuation<*>?) : SuspendLambda(arity, completion as Continuation<Any?>?) {
    abstract fun u(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = u(result.raw)

    open fun r(completion: Continuation<*>, value: Any?): Continuation<*> = super.create(value, completion)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        r(completion, value) as Continuation<Unit>

    open fun g(p1: Any?): Any? = throw UnsupportedOperationException("arity 1 is not this lambda's")

    open fun p(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException("arity 2 is not this lambda's")

    open fun d(p1: Any?, p2: Any?, p3: Any?): Any? = throw UnsupportedOperationException("arity 3 is not this lambda's")

    fun invoke(p1: Any?): Any? = g(p1)

    fun invoke(p1: Any?, p2: Any?): Any? = p(p1, p2)

    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = d(p1, p2, p3)
}
