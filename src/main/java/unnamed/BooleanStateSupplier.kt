package unnamed

import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

class BooleanStateSupplier(
    val state: State<*>,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * a boolean value that represents the state being supplied
     */
    override fun invoke(): Any? {
        // Throws ClassCastException if the state holds anything but a Boolean.
        val value = state.value as Boolean
        return value
    }
}
