/*
 * Font-loading callback that applies a loaded typeface to the paint through the text appearance
 * and then forwards the result to another callback; a failure is only forwarded, with the paint
 * left as it was.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class DelegatingFontCallback extends BaseRoomDatabase {

    public final TextAppearanceSpec appearance;

    public final Context context;

    public final TextPaint paint;

    public final BaseRoomDatabase delegate;

    public DelegatingFontCallback(TextAppearanceSpec textAppearanceSpec, Context context, TextPaint textPaint, BaseRoomDatabase baseRoomDatabase) {
        super(28);
        this.appearance = textAppearanceSpec;
        this.context = context;
        this.paint = textPaint;
        this.delegate = baseRoomDatabase;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        // applyTypeface runs first, so by the time the delegate is notified the appearance has
        // already been applied to this paint.
        this.appearance.applyTypeface(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, synchronous);
    }
}
