/*
 * A typeface span that applies one fixed typeface and one fixed text size to the paint, the same
 * way for measuring and drawing, so text is laid out at the size it is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;

public class CustomTypefaceSpan
extends TypefaceSpan {
    public final Typeface typeface;
    public final float textSize;

    public CustomTypefaceSpan(Context context, Typeface typeface) {
        super("");
        this.typeface = typeface;
        // 16sp is converted to pixels once, when the span is built.
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(this.typeface);
        textPaint.setTextSize(this.textSize);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(this.typeface);
        textPaint.setTextSize(this.textSize);
    }
}
