package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Holds a span that does nothing.
 */
internal object NoOpSpans {
    /**
     * Character style that leaves the paint unchanged when drawing.
     */
    val noOpStyle: CharacterStyle =
        object : CharacterStyle() {
            // Returning Unit leaves color, size and typeface as the caller set them.
            override fun updateDrawState(tp: TextPaint) = Unit
        }
}
