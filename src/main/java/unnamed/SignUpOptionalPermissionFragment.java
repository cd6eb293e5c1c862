/*
 * Builds the optional-permission sign-up screen. onCreateView inflates the layout and gets a
 * SignUpFragmentViewModel scoped to the host activity, so it is shared with other fragments of
 * that activity, and a PolicyViewModel scoped to this fragment. It then attaches the
 * privacy-policy button and three switch listeners, and observes the shared view model's
 * currentStep and the policy view model's navigation and UI event flows against the view
 * lifecycle. A click on the policy button emits either a browser navigation or a toast event.
 * onClick reads policyViewModel, so it relies on onCreateView having run first.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public class SignUpOptionalPermissionFragment extends HiltInjectedFragmentBase implements View.OnClickListener {
    public SignUpFragmentViewModel viewModel;
    public PolicyViewModel policyViewModel;

    public ToastPresenter preferences;
    public FragmentActivity hostActivity;
    public ExternalNavigationHandler consentListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(com.garvavia.diga.R.layout.sign_up_optional_permission_fragment, group, false);
        // This is stored so that the pressed step's view model below resolves against the same host.
        this.hostActivity = requireActivity();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullParameter(activity, "owner");
        ViewModelStore activityStore = activity.getViewModelStore();
        ViewModelProvider.Factory activityFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras activityExtras = activity.getDefaultViewModelCreationExtras();
        // The provider uses the activity's store, so every fragment asking with the same key gets
        // the same SignUpFragmentViewModel instance.
        ViewModelProvider activityProvider = new ViewModelProvider(activityStore, activityFactory, activityExtras);
        Class<SignUpFragmentViewModel> signUpClass = SignUpFragmentViewModel.class;
        String signUpName = signUpClass.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, and such classes have no
        // stable key to store a ViewModel under.
        if (signUpName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the canonical name, the same key
        // ViewModelProvider.get(Class) builds, so lookups by class alone find this instance.
        this.viewModel = activityProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(signUpName), signUpClass);
        ViewModelStore fragmentStore = getViewModelStore();
        ViewModelProvider.Factory fragmentFactory = getDefaultViewModelProviderFactory();
        CreationExtras fragmentExtras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(fragmentFactory, "factory");
        Intrinsics.checkNotNullParameter(fragmentExtras, "defaultCreationExtras");
        // This provider uses the fragment's own store, so the PolicyViewModel belongs to this
        // fragment and is not shared with sibling fragments.
        ViewModelProvider fragmentProvider = new ViewModelProvider(fragmentStore, fragmentFactory, fragmentExtras);
        Class<PolicyViewModel> policyClass = PolicyViewModel.class;
        String policyName = policyClass.getCanonicalName();
        if (policyName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.policyViewModel = fragmentProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(policyName), policyClass);
        ((Button)view.findViewById(com.garvavia.diga.R.id.signup_privacy_policy)).setOnClickListener(this);
        ((Switch)view.findViewById(com.garvavia.diga.R.id.switch_button)).setOnCheckedChangeListener(new SwitchButtonListener(this));
        ((Switch)view.findViewById(com.garvavia.diga.R.id.data_retention_switch)).setOnCheckedChangeListener(new DataRetentionListener(this));
        ((Switch)view.findViewById(com.garvavia.diga.R.id.doctor_report_switch)).setOnCheckedChangeListener(new CheckedChangeListener(this));
        FragmentActivity host = this.hostActivity;
        Intrinsics.checkNotNullParameter(host, "owner");
        ViewModelStore hostStore = host.getViewModelStore();
        ViewModelProvider.Factory hostFactory = host.getDefaultViewModelProviderFactory();
        CreationExtras hostExtras = host.getDefaultViewModelCreationExtras();
        // Same activity store and same key as the first lookup, so this resolves to the instance
        // already held in viewModel.
        ViewModelProvider hostProvider = new ViewModelProvider(hostStore, hostFactory, hostExtras);
        Class<SignUpFragmentViewModel> consentClass = SignUpFragmentViewModel.class;
        String consentName = consentClass.getCanonicalName();
        if (consentName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so no step change reaches a dead view.
        hostProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(consentName), consentClass).currentStep.observe(this.getViewLifecycleOwner(), new ConsentActionObserver(1, this)::accept);
        // asLiveData collects the flow only while the LiveData has an active observer, so events
        // arrive only while the view is at least started.
        FlowLiveDataConversions.asLiveData(this.policyViewModel.navigationEvents).observe(this.getViewLifecycleOwner(), new PolicyStateObserver(2, this)::accept);
        FlowLiveDataConversions.asLiveData(this.policyViewModel.uiEvents).observe(this.getViewLifecycleOwner(), new PolicyUiEventObserver(1, this)::accept);
        return view;
    }

    @Override
    public final void onClick(View view) {
        // Only the privacy-policy button uses this listener; clicks with any other id are ignored.
        if (view.getId() == com.garvavia.diga.R.id.signup_privacy_policy) {
            PolicyViewModel policyViewModel = this.policyViewModel;
            String policyUrl = policyViewModel.policyUrl;
            if (policyUrl != null) {
                // tryEmit does not suspend, which suits a plain click callback; a policyUrl ending
                // in "/privacy" is opened as "/privacy#app_usage_tracking_policy".
                policyViewModel.navigationEvents.tryEmit(new NavigationEvent8.NavigateToBrowser(policyUrl.concat("#app_usage_tracking_policy")));
            } else {
                // Without a policy URL there is nothing to open, so a toast event is emitted
                // instead.
                policyViewModel.uiEvents.tryEmit(new UiEvent2.ShowToast(0));
            }
        }

    }
}
