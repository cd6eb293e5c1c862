/*
 * Click listener that switches the owner's text field between masked and plain text, keeps the
 * cursor where it was, and then asks the owner to refresh its icon. Nothing happens when the owner
 * has no text field.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

public final class PasswordToggleListener implements View.OnClickListener {
    public final PasswordToggleDelegate owner;

    public PasswordToggleListener(PasswordToggleDelegate passwordToggleDelegate) {
        this.owner = passwordToggleDelegate;
    }

    @Override
    public final void onClick(View view) {
        PasswordToggleDelegate passwordToggleDelegate = this.owner;
        TextView textView = passwordToggleDelegate.editText;
        if (textView != null) {
            // The cursor end is read before the switch and restored after it, so the toggle leaves
            // the caret in place.
            int selectionEnd = textView.getSelectionEnd();
            TextView textView2 = passwordToggleDelegate.editText;
            // A field already masked by PasswordTransformationMethod is unmasked; any other
            // method, including none, is replaced by masking.
            if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordToggleDelegate.editText.setTransformationMethod(null);
            }
            // A negative value means there is no selection to restore.
            if (selectionEnd >= 0) {
                passwordToggleDelegate.editText.setSelection(selectionEnd);
            }
            passwordToggleDelegate.refreshIcon();
        }
    }
}
