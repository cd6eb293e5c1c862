/*
 * Single-method contract that turns a two-argument function into a Compose Modifier.
 */
package unnamed

import androidx.compose.ui.Modifier

interface ModifierFactory {
  fun createModifier(block: Function2<Any?, Any?, Any?>): Modifier
}
