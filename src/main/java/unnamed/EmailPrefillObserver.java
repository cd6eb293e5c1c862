/*
 * Receives sign-up flow positions and, when the flow reaches the email-verification step, fills
 * the given TextView with the email saved in the sign-up state's preferences.
 */
package unnamed;

import android.widget.TextView;

public final class EmailPrefillObserver implements Consumer2 {
    public final SignUpState owner;
    public final TextView emailView;

    public EmailPrefillObserver(SignUpState signUpState, TextView textView) {
        this.owner = signUpState;
        this.emailView = textView;
    }

    @Override
    public final void accept(Object obj) {
        Integer position = (Integer) obj;
        SignUpState signUpState = this.owner;
        // Any other position is ignored, so the view keeps whatever text it had.
        if (position.intValue() == SignUpStep.VERIFY_EMAIL.getPositionInSignUpFlow()) {
            String string = signUpState.preferences.getString(PreferenceKey.SIGN_UP_EMAIL.getKey(), "");
            this.emailView.setText(string);
        }
    }
}
