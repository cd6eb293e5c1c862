// Result.Failure and createFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/*
 * The Kotlin and kotlinx.coroutines runtime names that the code uses under other names.
 */

/**
 * The value a coroutine body is resumed with, as the compiler passes it on: the value itself, or
 * a Result.Failure holding the exception (Result is an inline class; this is its boxed value).
 */
internal val Result<Any?>.raw: Any? get() = value

object Results {
    /** A coroutine resumes with the raw value, or with a Result.Failure holding the exception. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    @JvmStatic
    fun failure(exception: Throwable): Any = kotlin.createFailure(exception)

    @JvmStatic
    fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)
}
typealias ResultKt = Results

/** A channel's close handler: the handler kotlinx.coroutines' SendChannel.invokeOnClose takes. */
typealias CloseHandler = (Throwable?) -> Unit
/** `FloatHolder`: the box through which compiled lambdas write a captured `var` Float (Ref.FloatRef), its `element` read as `value`. */
typealias FloatHolder = kotlin.jvm.internal.Ref.FloatRef
var kotlin.jvm.internal.Ref.FloatRef.value: Float
    get() = element
    set(v) { element = v }
