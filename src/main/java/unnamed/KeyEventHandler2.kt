/*
 * Acts as a composable modifier factory. On each call it restores a PreviewKeyState and a
 * KeyEventBuffer from the composition, so both survive recomposition. It then builds a
 * KeyEventProcessor from them and its own fields, and returns an onKeyEvent modifier bound to that
 * processor's process method. The three remembered values are read in a fixed order inside one
 * replaceable group.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import kotlin.jvm.internal.Lambda

internal class KeyEventHandler2(
    val keyState: TextFieldState,
    val focusManager: FocusManager,
    val inputHandler: SoftwareKeyboardController?,
    val isReadOnly: Boolean,
    val isSingleLine: Boolean,
    val colors: TextLayoutResult,
    val density: TextFieldScrollState,
    val shape: Shape,
    val maxLength: Int
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        p0: Modifier,
        p1: Composer,
        p2: Int
    ): Modifier {
        val composer = p1
        // Every path must reach endReplaceableGroup below, or the group is left open.
        composer.startReplaceableGroup(851809892)

        // rememberedValue reads the next slot in order, so these three reads must keep this
        // sequence across recompositions, or each would get another's stored object.
        var rememberedKeyState = composer.rememberedValue()
        if (rememberedKeyState === Composer.Empty) {
            rememberedKeyState = PreviewKeyState()
            composer.updateRememberedValue(rememberedKeyState)
        }
        val preventKeyEventPropagation = rememberedKeyState as PreviewKeyState

        var rememberedBuffer = composer.rememberedValue()
        if (rememberedBuffer === Composer.Empty) {
            rememberedBuffer = KeyEventBuffer()
            composer.updateRememberedValue(rememberedBuffer)
        }
        val keyEventBuffer = rememberedBuffer as KeyEventBuffer

        // A new processor is built on every call; only its two state objects come from the
        // composition.
        val processor = KeyEventProcessor(
            keyState = keyState,
            focusManager = focusManager,
            inputHandler = inputHandler,
            isReadOnly = isReadOnly,
            isSingleLine = isSingleLine,
            preventKeyEventPropagation = preventKeyEventPropagation,
            colors = colors,
            density = density,
            keyEventBuffer = keyEventBuffer,
            shape = shape,
            maxLength = maxLength
        )

        // The key handler reference is cached until the processor instance changes
        val processorChanged = composer.changedInstance(processor)
        // This read happens even when the processor has changed, which keeps the slot order fixed
        // for the next recomposition.
        var rememberedHandler = composer.rememberedValue()
        if (processorChanged || rememberedHandler === Composer.Empty) {
            rememberedHandler = processor::process
            composer.updateRememberedValue(rememberedHandler)
        }

        @Suppress("UNCHECKED_CAST")
        val modifier = Modifier.onKeyEvent(rememberedHandler as (KeyEvent) -> Boolean)

        composer.endReplaceableGroup()
        return modifier
    }
}
