package unnamed

import android.graphics.Paint

object PaintBlendModeSetter {
    /**
     * Applies a blend mode to a paint object
     */
    fun applyBlendMode(paint: Paint, blendModeValue: Int) {
        // The int is converted via BlendModes.toBlendMode. Paint.setBlendMode requires API 29 or
        // higher.
        paint.blendMode = BlendModes.toBlendMode(blendModeValue)
    }
}
