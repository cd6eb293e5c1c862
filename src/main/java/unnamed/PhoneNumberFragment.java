/*
 * Collects a mobile number on an onboarding page, validates it against the country chosen in a
 * picker, and writes the number and dial code into an activity-wide selection model whose enabled
 * flag follows validity. onCreate fetches the shared selection model from the activity and a phone
 * model scoped to this fragment, and onCreateView binds the picker to the selected-country flow.
 * The fragment attaches itself as text watcher when it becomes visible. From then on each edit of
 * the number field re-validates and republishes both values. An empty number counts as valid.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.garvavia.diga.R;

import java.util.Locale;

public class PhoneNumberFragment extends BaseFragment implements TextWatcher {
    public SelectionViewModel viewModel;
    public EditText phoneEditText;
    public TextInputLayout inputLayout;
    public FragmentActivity owner;
    public PhoneViewModel phoneViewModel;
    /**
     * Whether the input lets the user go on; it is copied into the selection model's firstRun and
     * enabled state.
     */
    public boolean valid;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = requireActivity();
        this.owner = activity;
        Intrinsics.checkNotNullParameter(activity, "owner");
        // Built on the activity's store, so every fragment of this activity gets the same
        // SelectionViewModel and its selections outlive this fragment.
        ViewModelProvider activityProvider = new ViewModelProvider(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory(), activity.getDefaultViewModelCreationExtras());
        String selectionName = SelectionViewModel.class.getCanonicalName();
        if (selectionName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the canonical class name, the same key
        // ViewModelProvider.get(Class) uses, so code fetching by class gets this instance.
        SelectionViewModel selectionViewModel = activityProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(selectionName), SelectionViewModel.class);
        this.viewModel = selectionViewModel;
        selectionViewModel.ensureCategory(PhoneField.MOBILE_PHONE_NUMBER.name());
        this.viewModel.ensureCategory(PhoneField.MOBILE_PHONE_NUMBER_PREFIX.name());
        // The phone model lives in this fragment's own store, so its selected country isn't shared
        // with other fragments.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        String phoneName = PhoneViewModel.class.getCanonicalName();
        if (phoneName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.phoneViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(phoneName), PhoneViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View vInflate = layoutInflater.inflate(R.layout.dtx_onboarding_mobile_phone_number_fragment, viewGroup, false);
        // Each new view starts out valid, in line with the rule that an empty number is
        // acceptable.
        this.valid = true;
        this.phoneEditText = (EditText) vInflate.findViewById(R.id.phone_number_edit_text);
        this.inputLayout = (TextInputLayout) vInflate.findViewById(R.id.phone_number_textInputLayout);
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // selected country is handed to the binder for the picker view.
        FlowLiveDataConversions.asLiveData(this.phoneViewModel.selectedCountryFlow()).observe(getViewLifecycleOwner(), new ComposeBinder(this, (ComposeView) vInflate.findViewById(R.id.country_code_picker))::accept);
        return vInflate;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Edits whose Editable is the number field's own re-run validation; any other editable
        // only republishes the stored flag.
        if (editable == this.phoneEditText.getEditableText()) {
            validateInput();
        } else {
            updateValidity();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // True means the page has just become visible, false that it has been hidden.
        if (z) {
            boolean z2 = true;
            // Validity is recomputed only when a non-empty prefix is already stored; otherwise the
            // previous flag stands. With a prefix stored, a non-empty number that fails validation
            // sets valid to false, while an empty field stays valid.
            if (this.viewModel.getSelections(PhoneField.MOBILE_PHONE_NUMBER_PREFIX.name()) != null && this.viewModel.getSelections(PhoneField.MOBILE_PHONE_NUMBER_PREFIX.name()).stream().findFirst().isPresent() && !this.viewModel.getSelections(PhoneField.MOBILE_PHONE_NUMBER_PREFIX.name()).stream().findFirst().get().isEmpty()) {
                if (!isPhoneNumberValid() && this.phoneEditText.getEditableText().length() != 0) {
                    z2 = false;
                }
                this.valid = z2;
            }
            updateValidity();
            this.phoneEditText.addTextChangedListener(this);
            SelectionViewModel selectionViewModel = this.viewModel;
            boolean z3 = this.valid;
            selectionViewModel.firstRun = z3;
            selectionViewModel.setEnabled(z3);
            return;
        }
        // The null check covers a hide event arriving before onCreate has set the model; hiding
        // resets firstRun to true and closes the keyboard.
        SelectionViewModel selectionViewModel2 = this.viewModel;
        if (selectionViewModel2 != null) {
            selectionViewModel2.firstRun = true;
            Updater.hideKeyboard(this.owner);
        }
    }

    /**
     * Parses the raw text for the selected country's region and asks libphonenumber whether the
     * number is valid; the region code is uppercased with Locale.ROOT so "de" becomes "DE"
     * whatever the device locale. Text that can't be parsed returns false instead of throwing.
     */
    public final boolean isPhoneNumberValid() {
        PhoneViewModel phoneViewModel = this.phoneViewModel;
        String string = this.phoneEditText.getEditableText().toString();
        phoneViewModel.getClass();
        Intrinsics.checkNotNullParameter(string, "mobileNumber");
        String regionCode = phoneViewModel.selectedCountry.getCode();
        TimberLogger logger = phoneViewModel.logger;
        try {
            logger.logInfo("Initializing PhoneNumberUtil");
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            String upperCase = regionCode.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            boolean isValid = phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(string, upperCase));
            logger.logInfo("Initialized PhoneNumberUtil and phoneNumber validity check successful");
            return isValid;
        } catch (NumberParseException unused) {
            return false;
        }
    }

    public final void updateValidity() {
        // Nothing is published while the fragment isn't attached to an activity.
        if (isAdded()) {
            SelectionViewModel selectionViewModel = this.viewModel;
            boolean z = this.valid;
            selectionViewModel.firstRun = z;
            selectionViewModel.setEnabled(z);
        }
    }

    /**
     * Recomputes validity from the text, stores the number only when valid, sets or clears the
     * field error, then always refreshes the dial-code prefix before publishing the flag.
     */
    public final void validateInput() {
        boolean zIsPhoneNumberValid = isPhoneNumberValid();
        this.valid = zIsPhoneNumberValid;
        // An empty field overrides a failed check, so clearing the number makes the page valid
        // again and stores an empty number.
        if (this.phoneEditText.getEditableText().length() == 0) {
            this.valid = true;
        }
        if (this.valid) {
            // The category is cleared before the current text is added, so the stored value
            // follows the latest valid text.
            this.viewModel.clearCategory(PhoneField.MOBILE_PHONE_NUMBER.name());
            this.viewModel.addSelection(PhoneField.MOBILE_PHONE_NUMBER.name(), this.phoneEditText.getEditableText().toString());
            this.inputLayout.setErrorEnabled(false);
        } else if (this.phoneEditText.getText().length() > 0) {
            // A one-space error switches the layout into its error state with no visible wording;
            // when the layout has exactly two children, the second is hidden too.
            this.inputLayout.setError(" ");
            if (this.inputLayout.getChildCount() == 2) {
                this.inputLayout.getChildAt(1).setVisibility(View.GONE);
            }
        } else if (this.phoneEditText.getText().length() == 0) {
            this.inputLayout.setErrorEnabled(false);
        }
        // The prefix is rewritten on every validation, valid or not, so it follows the country
        // currently chosen in the phone model.
        this.viewModel.clearCategory(PhoneField.MOBILE_PHONE_NUMBER_PREFIX.name());
        this.viewModel.addSelection(PhoneField.MOBILE_PHONE_NUMBER_PREFIX.name(), this.phoneViewModel.selectedCountry.getDialCode());
        updateValidity();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
