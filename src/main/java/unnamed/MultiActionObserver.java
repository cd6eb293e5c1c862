package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * The password page's observer of the pressed step (kind 1): continue on the password step shows
 * the errors of what fails, the password's pattern and its confirmation.
 */
public final class MultiActionObserver implements Observer<Integer> {
    public final int kind;
    public final SignUpPasswordFragment fragment;

    public MultiActionObserver(int kind, SignUpPasswordFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer position) {
        if (position != SignUpStep.PASSWORD.getPositionInSignUpFlow()) {
            return;
        }
        if (!SignUpFragmentViewModel.PASSWORD_PATTERN.matcher(fragment.password).matches()) {
            fragment.enterPasswordError.setVisibility(View.VISIBLE);
        }
        if (!fragment.confirmPassword.equals(fragment.password)) {
            fragment.confirmPasswordError.setVisibility(View.VISIBLE);
        }
    }
}
