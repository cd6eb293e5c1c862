/*
 * Wraps Modifier.clickable with the indication read from LocalIndication, and passes enabled, the
 * click label, the role and the click callback through unchanged. It must run inside composition,
 * because it reads a composition local and calls remember.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
inline fun ClickableLambda(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    noinline onClick: () -> Unit
): Modifier {
    val interactionSource: MutableInteractionSource?
    val indication: Indication = LocalIndication.current

    // Only indications that are not node factories get a remembered interaction source
    interactionSource = if (indication is IndicationNodeFactory) {
        null
    } else {
        // remember keeps the same source across recompositions, so the indication keeps its press
        // state between frames.
        remember { MutableInteractionSource() }
    }
    return Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}
