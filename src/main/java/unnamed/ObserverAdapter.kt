/*
 * Forwards each observed value to ma. Two adapters are equal when both are Observer and
 * FunctionAdapter with equal delegates, and hashCode follows ma to stay consistent with that.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val ma: FragmentLambda) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = ma

    override fun onChanged(value: Any?) {
        ma.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) ma == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return ma.hashCode()
    }
}
