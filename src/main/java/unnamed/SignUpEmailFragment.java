package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Sign-up step that collects the email, checks it on every change and mirrors it into
 * SignUpFragmentViewModel.
 */
public class SignUpEmailFragment extends BaseFragment3 implements TextWatcher {
    public TextView emailErrorView;
    public TextInputEditText emailInput;
    public DataStorage tracker;
    public SignUpFragmentViewModel viewModel;

    public SignUpEmailFragment() {
        super();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The view model always gets the raw text, valid or not.
        String email = editable.toString();
        this.viewModel.email = email;
        if(SignUpFragmentViewModel.EMAIL_PATTERN.matcher(email).matches()) {
            // 4 is View.INVISIBLE, so the error row keeps its space and the layout does not shift.
            this.emailErrorView.setVisibility(4);
            // Only addresses matching EMAIL_PATTERN are persisted, under
            // PreferenceKey.SIGN_UP_EMAIL.
            this.tracker.putString(PreferenceKey.SIGN_UP_EMAIL.getKey(), email);
            this.viewModel.isEmailValid = true;
            return;
        }

        // An invalid address only clears isEmailValid; the error view keeps whatever visibility it
        // had.
        this.viewModel.isEmailValid = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.garvavia.diga.R.layout.sign_up_email_fragment, container, false);
        this.emailInput = view.findViewById(com.garvavia.diga.R.id.email);
        TextInputEditText input = this.emailInput;
        input.addTextChangedListener(this);
        this.emailErrorView = view.findViewById(com.garvavia.diga.R.id.email_error);
        NestedScrollView scrollView = view.findViewById(com.garvavia.diga.R.id.nested_scroll_view);
        iy0 activity = this.b0();
        PB2 store = activity.x();
        androidx.lifecycle.B.b factory = activity.e();
        // Both view models come from the same store and factory with the default key, so any other
        // screen using that store gets the same instances.
        jZ extras = qC.a(activity, factory, "factory", "defaultCreationExtras");
        OB2 provider = new OB2(store, factory, extras);
        OL viewModelClass = RU1.a(SignUpFragmentViewModel.class);
        String className = viewModelClass.c();
        // Local and anonymous classes have no canonical name, so no default key can be built.
        if(className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (SignUpFragmentViewModel)provider.a(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        iy0 activity2 = this.b0();
        PB2 store2 = activity2.x();
        androidx.lifecycle.B.b factory2 = activity2.e();
        jZ extras2 = qC.a(activity2, factory2, "factory", "defaultCreationExtras");
        OB2 provider2 = new OB2(store2, factory2, extras2);
        OL validationClass = RU1.a(EmailValidationViewModel.class);
        String validationClassName = validationClass.c();
        if(validationClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        EmailValidationViewModel emailValidationViewModel = (EmailValidationViewModel)provider2.a(validationClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(validationClassName));
        SignUpFragmentViewModel model = this.viewModel;
        // Resets the shared email on each view creation; the persisted preference is left as it
        // was.
        model.email = "";
        model.getEvents().e(this.z(), new EventObserver(1, this));
        emailValidationViewModel.scrollEvents.e(this.z(), new EmailValidationObserver(this, scrollView));
        return view;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Next is enabled for any non-blank text, even if the format check has not passed.
        this.viewModel.setNextEnabled(!Strings.isBlank(text.toString()));
    }
}
