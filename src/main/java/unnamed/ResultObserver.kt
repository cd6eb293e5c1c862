/*
 * A ValueFlowSource that also receives values and errors, each callback returning a Boolean.
 */
package unnamed

interface ResultObserver<T : Any> : ValueFlowSource<T> {
    fun onError(throwable: Throwable): Boolean
    fun onNext(value: T): Boolean
}
