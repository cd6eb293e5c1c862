/*
 * Functional interface mapping any ModifierLocal to an untyped, possibly null result.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocal

fun interface ActionHandler3 {
    fun handle(action: ModifierLocal<*>): Any?
}
