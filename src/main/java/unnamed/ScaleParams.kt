package unnamed

import androidx.compose.ui.graphics.TransformOrigin

data class ScaleParams(
    val scale: Float,
    val transformOrigin: TransformOrigin,
    val animationSpec: Container<Float>
) {
    /**
     * Prints the name "Scale", not "ScaleParams", with all three fields.
     */
    override fun toString(): String =
        "Scale(scale=$scale, transformOrigin=$transformOrigin, animationSpec=$animationSpec)"
}
