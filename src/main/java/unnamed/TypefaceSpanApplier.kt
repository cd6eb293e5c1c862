/*
 * Applies a typeface span to a range of a Spannable. The font family, weight, style and synthesis
 * from a TextStyleSpec are resolved through the owner's typeface resolver, and the resulting
 * Typeface is set as a span from start to end.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable

class TypefaceSpanApplier(private val text: Spannable, private val fontResolver: FontResolver) :
    (TextStyleSpec, Int, Int) -> Unit {
    override fun invoke(spec: TextStyleSpec, start: Int, end: Int) {
        val owner = fontResolver.owner
        // A missing weight falls back to FontWeight.Regular, a missing style to 0 and missing
        // synthesis to 1.
        val result = owner.typefaceResolver.resolve(
            spec.fontFamily,
            spec.fontWeight ?: FontWeight.Regular,
            spec.fontStyle?.value ?: 0,
            spec.fontSynthesis?.value ?: 1,
        )
        // A result that is not Fixed is wrapped in a TypefaceTracker chained to the owner's
        // previous tracker and stored back on the owner, so the owner always holds the latest
        // tracker.
        val typeface = if (result !is ResolvedFont.Fixed) {
            val tracker = TypefaceTracker(result, owner.typefaceTracker)
            owner.typefaceTracker = tracker
            tracker.typeface as Typeface
        } else {
            result.value as Typeface
        }
        // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either boundary is not
        // covered by the span.
        text.setSpan(TypefaceSpan(typeface), start, end, 0x21)
    }
}
