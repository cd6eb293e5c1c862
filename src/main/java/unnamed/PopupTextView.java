/*
 * Extends TouchForwarder on sourceView, with getSource returning the dropdown popup.
 * syncTextDirection shows the spinner's popup with the spinner's text direction and alignment only
 * when it is not already showing, and returns true either way.
 */
package unnamed;

public final class PopupTextView extends TouchForwarder {
    public final PopupSpinner textView;
    public final PopupSpinner.DropdownPopup binding;

    public PopupTextView(PopupSpinner spinner, PopupSpinner sourceView, PopupSpinner.DropdownPopup popup) {
        super(sourceView);
        this.textView = spinner;
        this.binding = popup;
    }

    @Override
    public final DialogView getSource() {
        return this.binding;
    }

    @Override
    public final boolean syncTextDirection() {
        PopupSpinner spinner = this.textView;
        if (!spinner.getInternalPopup().isShowing()) {
            int textDirection = spinner.getTextDirection();
            int textAlignment = spinner.getTextAlignment();
            spinner.popup.show(textDirection, textAlignment);
        }
        return true;
    }
}
