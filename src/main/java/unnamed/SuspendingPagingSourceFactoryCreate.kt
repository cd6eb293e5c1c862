/*
 * Coroutine body over a SuspendingPagingSourceFactory in which no path returns normally.
 * invokeSuspend reads the factory's class and then throws NullPointerException. invoke runs a
 * fresh copy of the body and then throws the same exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SuspendingPagingSourceFactoryCreate(val factory: SuspendingPagingSourceFactory<Any, Any>, completion: Continuation<in SuspendingPagingSourceFactoryCreate>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		(create(p1, p2) as SuspendingPagingSourceFactoryCreate).invokeSuspend(Result.success(Unit))
		throw NullPointerException()
	}

	/**
	 * Each start gets its own instance sharing the factory, bound to the given completion.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		return SuspendingPagingSourceFactoryCreate(factory, completion as Continuation<Any?>)
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		factory::class.java
		throw NullPointerException()
	}
}
