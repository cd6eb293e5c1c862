/*
 * Functional listener for EditingBuffer values; a lambda can implement it.
 */
package unnamed

import androidx.compose.ui.text.input.EditingBuffer

fun interface EventListener {
    fun onEvent(event: EditingBuffer)
}
