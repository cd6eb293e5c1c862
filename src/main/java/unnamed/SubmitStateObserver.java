package unnamed;

import androidx.lifecycle.Observer;

/** Hands the password page the state its submit depends on, then checks the page again. */
public final class SubmitStateObserver implements Observer<ObservableToggle> {
    public final SignUpPasswordFragment fragment;

    public SubmitStateObserver(SignUpPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ObservableToggle submitValidator) {
        fragment.submitValidator = submitValidator;
        fragment.updateSubmitState();
    }
}
