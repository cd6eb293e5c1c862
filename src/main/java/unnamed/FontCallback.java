/*
 * Font-loading callback that clears the pending state of the FontTarget held in a TypefaceHolder
 * once a matching typeface event arrives. A failure is matched against the typeface given to the
 * constructor, and a success against the loaded typeface. Once dismissed is true, both callbacks
 * do nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallback extends BaseRoomDatabase {
    @Override
    public final void onFontFailed(int i) {
        if (!this.dismissed) {
            FontTarget target = (FontTarget) this.holder.value;
            if (target.matchesTypeface(this.typeface)) {
                target.setPending(false);
            }
        }
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean flag) {
        if (!this.dismissed) {
            FontTarget target = (FontTarget) this.holder.value;
            if (target.matchesTypeface(typeface)) {
                target.setPending(false);
            }
        }
    }

    /**
     * Nothing in this class sets this field, so it must be set from outside.
     */
    public boolean dismissed;
    public final TypefaceHolder holder;
    public final Typeface typeface;

    public FontCallback(TypefaceHolder holder, Typeface typeface) {
        super(28);
        this.typeface = typeface;
        this.holder = holder;
    }
}
