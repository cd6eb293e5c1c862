package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

// The background and clickable modifiers under their minified names, `a` and `b`. A trailing mask
// marks, bit by bit from the first argument after the modifier, the arguments left at their default.

object a {
    fun b(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
}

object b {
    fun c(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int) =
        modifier.clickable(mask and 1 != 0 || enabled, onClickLabel, role, onClick)

    fun b(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Role?, onClick: () -> Unit, mask: Int,
    ) = modifier.clickable(interactionSource, indication, mask and 4 != 0 || enabled, role = role, onClick = onClick)
}
