/*
 * A text span that paints text with a shader made from a brush, after passing size to
 * MiscHelper.setTextAlpha. The shader is a computed state read from sizeState, and it stays null
 * until a known, non-empty size is written there.
 */
package unnamed

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class BrushTextStyle(val brush: ShaderBrush, val size: Float) : CharacterStyle(), UpdateAppearance {
    // 9205357640488583168L packs two NaN floats: the size is not known yet
    val sizeState: ObservableState<Size2> =
        ComposeHelpers.createMutableState(Size2(9205357640488583168L), EqualityPolicies.structural)
    val shader: ComputedState<Shader?> =
        ComposeHelpers.newCachedScope {
            val state = sizeState.value
            // Both checks are needed: the unknown-size marker and an empty size each give a null
            // shader, so the text draws without a brush shader.
            if (
                state.packedValue != 9205357640488583168L &&
                !Size2.isEmpty(
                    sizeState
                        .value
                        .packedValue
                )
            ) {
                brush.createShader(sizeState.value.packedValue)
            } else {
                null
            }
        }

    /**
     * Runs for each draw of the span, and setShader(null) clears any shader left on the paint.
     */
    override fun updateDrawState(paint: TextPaint) {
        MiscHelper.setTextAlpha(paint, size)
        paint.setShader(
            shader
                .value
        )
    }
}
