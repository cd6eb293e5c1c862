package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer adapter around a function; two adapters are equal when they wrap equal functions.
class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two adapters built from the same function compare equal, so they count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false

    override fun hashCode(): Int = function.hashCode()
}
