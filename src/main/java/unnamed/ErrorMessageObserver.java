/*
 * Observes ErrorInfo values and shows each non-null one on the ErrorDisplay. It then clears the
 * view model's error, and the resulting null value is skipped by the null check.
 */
package unnamed;

import com.garvavia.diga.R;

public final class ErrorMessageObserver implements Consumer2 {

	public final ErrorDisplay view;

    public ErrorMessageObserver(ErrorDisplay errorDisplay) {
        this.view = errorDisplay;
    }

    @Override
    public final void onChanged(Object object) {
        ErrorInfo errorInfo = (ErrorInfo)object;
        if (errorInfo != null) {
            // unknown error codes are reported as code 8
            int n = 8;
            ErrorDisplay errorDisplay = this.view;
            int n2 = errorInfo.code;
            // Codes 1 to 5 and 7 to 15 are kept as they are. Code 6, 0, negative codes and any
            // larger code all become 8, so code 6 is shown as 8.
            switch (n2) {
                default: {
                    break;
                }
                case 1: 
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 7: 
                case 8: 
                case 9: 
                case 10: 
                case 11: 
                case 12: 
                case 13: 
                case 14: 
                case 15: {
                    n = n2;
                }
            }
            // The display's state is reset before the new error is shown.
            errorDisplay.resetState();
            CharSequence charSequence = errorInfo.message;
            if (charSequence == null) {
                // With no message, the text is y's result for the default error message, a space
                // and the code, ending in " 8" for an unknown code.
                charSequence = errorDisplay.y(R.string.default_error_msg) + " " + n;
            }
            errorDisplay.showError(n, charSequence);
            errorDisplay.viewModel.setError(null);
        }
    }
}
