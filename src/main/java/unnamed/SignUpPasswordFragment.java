/*
 * Runs the password step of sign-up with a password field, a confirmation field and one error
 * label each, and a submit flag kept on a view model. onCreateView inflates the layout, registers
 * the fragment as TextWatcher on both fields and fetches activity-scoped SignUpFragmentViewModel
 * and AccountViewModel, so fragments of the same activity share them. afterTextChanged stores the
 * new text, hides errors that no longer apply and then calls updateSubmitState to recompute
 * submitEnabled.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.textfield.TextInputEditText;
import com.garvavia.diga.R;
import com.garvavia.signup.ui.AccountViewModel;

public class SignUpPasswordFragment extends BaseFragment implements TextWatcher {

    public FragmentActivity owner;
    public SignUpFragmentViewModel signUpViewModel;
    public AccountViewModel accountViewModel;
    
    
    public TextInputEditText enterPasswordInput;
    public TextInputEditText confirmPasswordInput;
    
    public TextView enterPasswordError;
    public TextView confirmPasswordError;
    
    public String password;
    public String confirmPassword;
    public ObservableToggle submitValidator;
    public ToastPresenter unusedState;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_up_password_fragment,container,false);
        
        // requireActivity throws when the fragment is not attached; the activity owns both view
        // models.
        owner = requireActivity();
        
        enterPasswordInput = view.findViewById(R.id.enter_password);
        enterPasswordInput.addTextChangedListener(this);
        confirmPasswordInput = view.findViewById(R.id.confirm_password);
        confirmPasswordInput.addTextChangedListener(this);
        enterPasswordError = view.findViewById(R.id.enter_password_error);
        confirmPasswordError = view.findViewById(R.id.confirm_password_error);
        password = "";
        // Both start empty, so the equality checks in afterTextChanged compare strings rather than
        // null.
        confirmPassword = "";
        
        FragmentActivity signUpOwner = owner;
        Intrinsics.checkNotNullParameter(signUpOwner, "owner");
        ViewModelStore signUpStore = signUpOwner.getViewModelStore();
        ViewModelProvider.Factory signUpFactory = signUpOwner.getDefaultViewModelProviderFactory();
        CreationExtras signUpExtras = signUpOwner.getDefaultViewModelCreationExtras();
        ViewModelProvider signUpProvider = new ViewModelProvider(signUpStore, signUpFactory, signUpExtras);
        Class<SignUpFragmentViewModel> signUpClass = SignUpFragmentViewModel.class;
        String signUpClassName = signUpClass.getCanonicalName();
        if (signUpClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows the default ViewModelProvider key form, so this returns the same
        // instance a plain get(class) on this activity would.
        signUpViewModel = signUpProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(signUpClassName), signUpClass);
        
        FragmentActivity accountOwner = owner;
        Intrinsics.checkNotNullParameter(accountOwner, "owner");
        ViewModelStore accountStore = accountOwner.getViewModelStore();
        ViewModelProvider.Factory accountFactory = accountOwner.getDefaultViewModelProviderFactory();
        CreationExtras accountExtras = accountOwner.getDefaultViewModelCreationExtras();
        ViewModelProvider accountProvider = new ViewModelProvider(accountStore, accountFactory, accountExtras);
        Class<AccountViewModel> accountClass = AccountViewModel.class;
        String accountClassName = accountClass.getCanonicalName();
        if (accountClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        accountViewModel = accountProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(accountClassName), accountClass);
        
        // Seeds the view model with the empty password so the pattern check in updateSubmitState
        // has a string to match.
        signUpViewModel.password = password;
        // Both observers are bound to the view lifecycle and stop when the view is destroyed, even
        // if the fragment lives on.
        signUpViewModel.getPasswordValidityMutable().observe(getViewLifecycleOwner(), new MultiActionObserver(1, this));
        
        accountViewModel.submitState.observe(getViewLifecycleOwner(), new SubmitStateObserver(this));
        
        return view;
    }
    
    public final void updateSubmitState() {
        // Submit is enabled only when the view-model password matches PASSWORD_PATTERN, the
        // confirmation equals the local password and submitValidator is enabled; any other
        // combination sets it false. submitValidator must be non-null by the first text change.
        if(SignUpFragmentViewModel.PASSWORD_PATTERN.matcher(signUpViewModel.password).matches() && password.equals(confirmPassword) && submitValidator.isEnabled()) {
            signUpViewModel.submitEnabled = true;
        }
        else {
            signUpViewModel.submitEnabled = false;
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //unused
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //unused
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both fields, so the editable's identity tells which one changed.
        if(s == enterPasswordInput.getEditableText()) {
            password = s.toString();
            signUpViewModel.password = password;
            // Errors are only hidden here once input becomes valid; invalid input leaves their
            // visibility as it was.
            if(SignUpFragmentViewModel.PASSWORD_PATTERN.matcher(password).matches()) {
                enterPasswordError.setVisibility(View.INVISIBLE);
            }
            // Editing the first field can also resolve a mismatch. Example: confirmation holds
            // abc1 and the password is edited to abc1, so the confirmation error is hidden.
            if(confirmPassword.equals(password)) {
                confirmPasswordError.setVisibility(View.INVISIBLE);
            }
            
        }
        else if(s == confirmPasswordInput.getEditableText()) {
            confirmPassword = s.toString();
            if(confirmPassword.equals(password)) {
                confirmPasswordError.setVisibility(View.INVISIBLE);
            }
        }
        
        // Runs after any change, so the submit flag reflects both current values.
        updateSubmitState();
    }
}
