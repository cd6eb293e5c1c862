/*
 * Character span that sets the paint's underline and strike-through flags from its two fields
 * whenever text is drawn.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class DecorationSpan(
    val underlined: Boolean,
    val strikeThrough: Boolean
) : CharacterStyle() {

    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = underlined
        paint.isStrikeThruText = strikeThrough
    }
}
