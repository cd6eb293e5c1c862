package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

public class SignUpOptionalPermissionFragment extends HiltInjectedFragmentBase implements View.OnClickListener {
    public SignUpFragmentViewModel viewModel;
    public PolicyViewModel policyViewModel;

    public ToastPresenter preferences;
    public ViewModelOwner hostActivity;
    public ExternalNavigationHandler consentListener;

    /**
     * Inflates the layout, resolves three view models, wires click and switch listeners, then
     * registers observers.
     */
    @Override
    public final View M(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view is not attached to the group here; it is returned for the caller to attach.
        View view = inflater.inflate(com.garvavia.diga.R.layout.sign_up_optional_permission_fragment, group, false);
        // This is stored so that ConsentViewModel below resolves against the same host.
        this.hostActivity = r();
        ViewModelOwner activity = r();
        rU0.g("owner", activity);
        ModelStore activityStore = activity.x();
        androidx.lifecycle.B.b activityFactory = activity.e();
        ModelCreationExtras activityExtras = ViewModelUtils.creationExtrasOf(activity, activityFactory, "factory", "defaultCreationExtras");
        OB2 activityProvider = new OB2(activityStore, activityFactory, activityExtras);
        ModelClassRef signUpClass = RU1.a(SignUpFragmentViewModel.class);
        String signUpName = signUpClass.c();
        // The store key is built from the class name; local and anonymous classes have none and
        // are rejected.
        if (signUpName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Kept in the host activity's store, so the instance lasts as long as the activity and is
        // shared with its other fragments.
        this.viewModel = (SignUpFragmentViewModel)activityProvider.a(signUpClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(signUpName));
        // PolicyViewModel comes from this fragment's own store, so it is scoped to the fragment,
        // unlike the other two.
        ModelStore fragmentStore = x();
        androidx.lifecycle.B.b fragmentFactory = e();
        ModelCreationExtras fragmentExtras = f();
        rU0.g("factory", fragmentFactory);
        rU0.g("defaultCreationExtras", fragmentExtras);
        OB2 fragmentProvider = new OB2(fragmentStore, fragmentFactory, fragmentExtras);
        ModelClassRef policyClass = RU1.a(PolicyViewModel.class);
        String policyName = policyClass.c();
        if (policyName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.policyViewModel = (PolicyViewModel)fragmentProvider.a(policyClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(policyName));
        ((Button)view.findViewById(com.garvavia.diga.R.id.signup_privacy_policy)).setOnClickListener(this);
        ((Switch)view.findViewById(com.garvavia.diga.R.id.switch_button)).setOnCheckedChangeListener(new SwitchButtonListener(this));
        ((Switch)view.findViewById(com.garvavia.diga.R.id.data_retention_switch)).setOnCheckedChangeListener(new DataRetentionListener(this));
        ((Switch)view.findViewById(com.garvavia.diga.R.id.doctor_report_switch)).setOnCheckedChangeListener(new CheckedChangeListener(this));
        ViewModelOwner host = this.hostActivity;
        rU0.g("owner", host);
        ModelStore hostStore = host.x();
        androidx.lifecycle.B.b hostFactory = host.e();
        ModelCreationExtras hostExtras = ViewModelUtils.creationExtrasOf(host, hostFactory, "factory", "defaultCreationExtras");
        OB2 hostProvider = new OB2(hostStore, hostFactory, hostExtras);
        ModelClassRef consentClass = RU1.a(ConsentViewModel.class);
        String consentName = consentClass.c();
        if (consentName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((ConsentViewModel)hostProvider.a(consentClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(consentName))).consentEvents.e(this.z(), new ConsentActionObserver(1, this));
        // These observers must be registered after policyViewModel is assigned, because they read
        // its event streams.
        Flow2Object.observable(this.policyViewModel.navigationEvents).e(this.z(), new PolicyStateObserver(2, this));
        Flow2Object.observable(this.policyViewModel.uiEvents).e(this.z(), new PolicyUiEventObserver(1, this));
        return view;
    }

    @Override
    public final void onClick(View view) {
        // Only the privacy policy button is registered with this listener.
        if (view.getId() == com.garvavia.diga.R.id.signup_privacy_policy) {
            PolicyViewModel policyViewModel = this.policyViewModel;
            String policyUrl = policyViewModel.policyUrl;
            // With no URL, a toast is shown instead; otherwise the fragment anchor opens the page
            // at the tracking section.
            if (policyUrl != null) {
                policyViewModel.navigationEvents.j(new NavigationEvent8.NavigateToBrowser(policyUrl.concat("#app_usage_tracking_policy")));
            } else {
                policyViewModel.uiEvents.j(new UiEvent2.ShowToast(0));
            }
        }

    }
}
