/*
 * Adapts a FeaturesConfigCallback into an observer that hands each value to transform. Equality
 * and hash follow the wrapped callback, so two wrappers of the same callback compare equal.
 */
package unnamed

class FunctionObserver(val function: FeaturesConfigCallback) : Consumer2<Any?>, FunctionHolder {
    override fun accept(t: Any?) {
        function.transform(t)
    }

    override fun provide(): CallableFunction<*> = function

    override fun equals(other: Any?): Boolean =
        other is Consumer2<*> && other is FunctionHolder &&
        function == (other as FunctionHolder).provide()

    override fun hashCode(): Int = function.hashCode()
}
