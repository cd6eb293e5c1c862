/*
 * A result variant that carries the throwable that caused a failure.
 */
package unnamed

class FailureResult<T>(@JvmField val throwable: Throwable) : GenericBase<T>()
