/*
 * Filled-style text field decoration and its default padding. Content passes the filled type, no
 * visual transformation and fixed flags to the shared decoration box. StateAdapter wraps a color
 * property as a color producer, and two adapters compare equal when they wrap the same property.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.FunctionAdapter
import kotlin.reflect.KProperty0

object FilledContainer {
    @Composable
    fun Content(
        text: String,
        style: @Composable () -> Unit,
        button: Boolean,
        enabled: InteractionSource,
        border: ComposableLambda,
        btnSize: ComposableLambda,
        shape: ComposableLambda,
        modifier: Shape?,
        contentPadding: TextFieldColors?,
        color: PaddingValues?,
        content: ComposableLambda?,
    ) {
        // No visual transformation, so the displayed text is the raw text.
        val config = VisualTransformation.None
        // The arguments are positional, so their order must match DecorationBox's parameters. The
        // two null slots and the true/false flags are fixed here, and the other values are passed
        // through as given.
        TextFieldLayout.DecorationBox(
            TextFieldType.Filled,
            text,
            style,
            config,
            null,
            border,
            btnSize,
            shape,
            null,
            true,
            button,
            false,
            enabled,
            color,
            contentPadding,
            content,
        )
    }

    @JvmStatic
    fun defaultContentPadding(): PaddingValues {
        // Horizontal padding is used for both start and end, and vertical padding only for the
        // top; the bottom is zero.
        val b: Dp = TextFieldLayout.horizontalPadding
        val d: Dp = TextFieldLayout.verticalPadding
        return PaddingValues(b, d, b, 0.dp)
    }

    /**
     * Reads the wrapped property each time a color is requested, so the current value is returned
     * instead of a captured one.
     */
    class StateAdapter(
        val state: KProperty0<Color>,
    ) : ColorProducer, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = state

        override fun invoke(): Color = state.get()

        /**
         * Equality is decided by the delegate only. Any object that is both a ColorProducer and a
         * FunctionAdapter with an equal delegate counts as equal, and hashCode uses the same
         * property to stay consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is ColorProducer || other !is FunctionAdapter) return false
            return state == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return state.hashCode()
        }
    }
}
