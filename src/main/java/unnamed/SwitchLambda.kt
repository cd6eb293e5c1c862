/*
 * Serves as one of several callbacks, chosen by kind. Kind 0 takes an Offset and runs the
 * component's callback when it is active; kind 1 returns target; kind 2 returns true when the
 * NavController has no destination under the argument's route; any other kind reads a list element
 * and returns null. A wrong argument type throws ClassCastException.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavController

class SwitchLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val o = p1
        when (kind) {
            0 -> {
                val packedValue = (o as Offset).packedValue

                val component = target as ComponentImpl

                if (component.isActive) {
                    component.callback.invoke()
                }
                return Unit
            }
            1 -> {
                (o as Number).toInt()
                return target
            }
            2 -> {
                val it = o as ScreenDestination
                return !(target as NavController).destinations.containsKey(it.route)
            }
            else -> {
                val index = (o as Number).toInt()
                (target as List<*>)[index]
                return null
            }
        }
    }
}
