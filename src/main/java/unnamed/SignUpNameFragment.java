/*
 * Sign-up step where the user enters a first name and a last name. onCreateView inflates the
 * layout, gets the activity-scoped SignUpFragmentViewModel, finds the two inputs and the error
 * view, and starts observing the name-validity state and the current step. From onResume on, the
 * fragment watches both inputs itself. afterTextChanged copies the edited text into firstName or
 * lastName and pushes validity, both names and formValid into the view model. The fields must
 * therefore be set by onCreateView before any edit arrives.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.garvavia.diga.R;

public class SignUpNameFragment extends Fragment implements TextWatcher {
    public SignUpFragmentViewModel viewModel;
    public TextInputEditText firstNameInput;
    public TextInputEditText lastNameInput;
    public TextView nameErrorView;
    public String firstName;
    public String lastName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_up_name_fragment, container, false);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // The provider uses the activity's store, factory and creation extras, so the view model
        // is shared across the activity rather than owned by this fragment.
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory(), activity.getDefaultViewModelCreationExtras());

        String canonicalName = SignUpFragmentViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // The key matches ViewModelProvider's default-key format, so this lookup returns the
            // same instance that provider.get(SignUpFragmentViewModel.class) would return.
            this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, SignUpFragmentViewModel.class);
            androidx.fragment.app.FragmentActivity activity2 = requireActivity();
            androidx.lifecycle.ViewModelProvider provider2 = new androidx.lifecycle.ViewModelProvider(activity2.getViewModelStore(), activity2.getDefaultViewModelProviderFactory(), activity2.getDefaultViewModelCreationExtras());
            String nameViewModelCanonicalName = SignUpFragmentViewModel.class.getCanonicalName();
            if (nameViewModelCanonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            } else {
                // Same store and key as above, so nameViewModel is the instance already held in
                // viewModel; here it is used only to observe currentStep.
                SignUpFragmentViewModel nameViewModel = provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + nameViewModelCanonicalName, SignUpFragmentViewModel.class);
                this.firstNameInput = view.findViewById(R.id.first_name);
                this.lastNameInput = view.findViewById(R.id.last_name);
                this.nameErrorView = view.findViewById(R.id.name_error);
                // Both names start empty here no matter what the inputs show. Text is only read
                // when afterTextChanged fires, so validation fails until each field has been
                // edited.
                this.firstName = "";
                this.lastName = "";
                this.viewModel.getNameValidState().observe(getViewLifecycleOwner(), new SignUpNameObserver(this));
                nameViewModel.currentStep.observe(getViewLifecycleOwner(), new IndexedObserver(2, this));
                return view;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The fragment is the listener for both fields. afterTextChanged tells them apart by
        // comparing the Editable it gets with each field's own editable.
        this.firstNameInput.addTextChangedListener(this);
        this.lastNameInput.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The comparison is by identity. An Editable from neither field changes no name, but the
        // validation below still runs again.
        if (s == firstNameInput.getEditableText()) {
            this.firstName = s.toString();
        } else if (s == lastNameInput.getEditableText()) {
            this.lastName = s.toString();
        }

        // both names need at least two characters
        if (this.firstName != null && this.firstName.length() >= 2 && this.lastName != null && this.lastName.length() >= 2) {
            // INVISIBLE hides the error text but keeps its layout space; this method never makes
            // it visible again.
            this.nameErrorView.setVisibility(View.INVISIBLE);
            this.viewModel.setNameValid(Boolean.TRUE);
            // formValid also depends on isValidName for each name, which is a separate test from
            // the length check above.
            this.viewModel.formValid = isFormValid();
            this.viewModel.firstName = this.firstName;
            this.viewModel.lastName = this.lastName;
        } else {
            // On failure the view model's names are blanked, so it never keeps a name pair that
            // fails the length rule; for example, first name "Al" with last name "B" clears both.
            this.viewModel.setNameValid(Boolean.FALSE);
            this.viewModel.formValid = false;
            this.viewModel.firstName = "";
            this.viewModel.lastName = "";
        }
    }

    /**
     * Returns true only when isValidName accepts both names. It reads the fragment's stored
     * copies, not the input fields.
     */
    public final boolean isFormValid() {
        return SignUpFragmentViewModel.isValidName(this.firstName) && SignUpFragmentViewModel.isValidName(this.lastName);
    }
}
