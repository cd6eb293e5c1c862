/*
 * Sign-up screen step that collects an email address. onCreateView inflates the layout and
 * registers the fragment as the email field's TextWatcher. It takes both view models from the
 * activity's ViewModelStore, so they are shared with the activity. It then clears the stored email
 * and subscribes to events. Each edit updates the shared model: onTextChanged sets Next for
 * non-blank text, and afterTextChanged stores the text and checks it against EMAIL_PATTERN.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.textfield.TextInputEditText;

public class SignUpEmailFragment extends SignUpEmailFragmentBase implements TextWatcher {
    public TextView emailErrorView;
    public TextInputEditText emailInput;
    /**
     * Valid addresses are written here under SIGN_UP_EMAIL each time afterTextChanged sees one.
     */
    public DataStorage tracker;
    /**
     * Activity-scoped instance assigned in onCreateView; the watcher callbacks write email,
     * isEmailValid and the Next state into it.
     */
    public SignUpFragmentViewModel viewModel;

    public SignUpEmailFragment() {
        super();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String email = editable.toString();
        // The raw text is stored on every edit, valid or not, so the model always holds the latest
        // input.
        this.viewModel.email = email;
        if(SignUpFragmentViewModel.EMAIL_PATTERN.matcher(email).matches()) {
            // INVISIBLE keeps the error row's space, so the layout does not shift.
            this.emailErrorView.setVisibility(View.INVISIBLE);
            this.tracker.putString(PreferenceKey.SIGN_UP_EMAIL.getKey(), email);
            this.viewModel.isEmailValid = true;
            return;
        }

        // An invalid address only clears the flag; the error row's visibility and the saved
        // preference stay as they were.
        this.viewModel.isEmailValid = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(com.garvavia.diga.R.layout.sign_up_email_fragment, container, false);
        this.emailInput = view.findViewById(com.garvavia.diga.R.id.email);
        this.emailInput.addTextChangedListener(this);
        this.emailErrorView = view.findViewById(com.garvavia.diga.R.id.email_error);
        NestedScrollView scrollView = view.findViewById(com.garvavia.diga.R.id.nested_scroll_view);
        FragmentActivity activity = this.requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        // Built from the activity's store and factory, so it returns the same instance that the
        // activity and its other fragments get for the same key.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        Class<SignUpFragmentViewModel> viewModelClass = SignUpFragmentViewModel.class;
        String className = viewModelClass.getCanonicalName();
        // The canonical name forms the key; it is null for local and anonymous classes, which
        // cannot be keyed.
        if(className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The prefix plus the canonical name matches the default key that
        // ViewModelProvider.get(Class) uses.
        this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), viewModelClass);
        FragmentActivity activity2 = this.requireActivity();
        ViewModelStore store2 = activity2.getViewModelStore();
        ViewModelProvider.Factory factory2 = activity2.getDefaultViewModelProviderFactory();
        CreationExtras extras2 = activity2.getDefaultViewModelCreationExtras();
        ViewModelProvider provider2 = new ViewModelProvider(store2, factory2, extras2);
        Class<EmailValidationViewModel> validationClass = EmailValidationViewModel.class;
        String validationClassName = validationClass.getCanonicalName();
        if(validationClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        EmailValidationViewModel emailValidationViewModel = provider2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(validationClassName), validationClass);
        SignUpFragmentViewModel model = this.viewModel;
        // Each new view starts with an empty email in the shared model, even though the model
        // outlives this view.
        model.email = "";
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, and
        // it avoids a second observer when the view is recreated.
        model.getEvents().observe(this.getViewLifecycleOwner(), new EventObserver(1, this)::accept);
        // The scroll events observer is given the NestedScrollView found above.
        emailValidationViewModel.scrollEvents.observe(this.getViewLifecycleOwner(), new EmailValidationObserver(this, scrollView));
        return view;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // isBlank treats whitespace-only text as empty, so "   " disables Next while "a" enables
        // it; the format check happens only in afterTextChanged.
        this.viewModel.setNextEnabled(!kotlin.text.StringsKt.isBlank(text.toString()));
    }
}
