/*
 * Pairs a TextView with an EmojiHelper and forwards input filtering and enabling to the helper's
 * impl. loadAttributes reads the enabled flag from the view's styled attributes when it is
 * inflated.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TextView view;
    public final EmojiHelper helper;

    public EmojiTextViewHelper(TextView textView) {
        this.view = textView;
        this.helper = new EmojiHelper(textView);
    }

    public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return this.helper.impl.filterInputs(inputFilterArr);
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        boolean z;
        Context context = this.view.getContext();
        // The style is resolved with i as the default style attribute and 0 as the default style
        // resource.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ActionBarStyleable.textViewAttrs, i, 0);
        try {
            // enabled unless the attribute at index 14 says otherwise
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            } else {
                z = true;
            }
        } finally {
            // Recycling in finally returns the TypedArray even when reading it throws.
            obtainStyledAttributes.recycle();
        }
        // The flag read from attributes goes through setEnabledInternal rather than setEnabled.
        setEnabledInternal(z);
    }

    public final void setEnabled(boolean z) {
        this.helper.impl.setEnabled(z);
    }

    public final void setEnabledInternal(boolean z) {
        this.helper.impl.setEnabledInternal(z);
    }
}
