/*
 * Modifier element carrying a single tap callback, and it can be written as a lambda.
 */
package unnamed

import androidx.compose.ui.Modifier

fun interface TapListener : Modifier.Element {
    fun onTap()
}
