/*
 * A fragment screen that inflates the age explainer layout, wires back handling and two buttons,
 * and resolves an AgeExplainerViewModel from the host activity's ViewModelStore. A back press goes
 * to popBackStack, which pops this fragment's back-stack entry and disables the back callback.
 * onCreateView must run before popBackStack, because popBackStack reads hostActivity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

public class SignUpAgeExplainerFragment extends BaseFragment {
    /**
     * The callback is created enabled, and popBackStack disables it, so later back presses skip
     * it.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            SignUpAgeExplainerFragment.this.popBackStack();
        }
    };
    public FragmentActivity hostActivity;
    public ViewModelProvider.Factory viewModelFactory;
    public AgeExplainerViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.garvavia.diga.R.layout.sign_up_age_explainer_fragment, viewGroup, false);
        ViewCompat.d.l(view, new InsetsListener());
        // hostActivity is set here and read by popBackStack; before onCreateView runs, the field
        // is null.
        this.hostActivity = requireHostActivity();
        OnBackPressedDispatcher dispatcher = requireOwningActivity().getOnBackPressedDispatcher();
        // Added with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed.
        dispatcher.addCallback(getViewLifecycleOwner(), this.backPressedCallback);
        // The view model is shared through the activity's store.
        FragmentActivity owner = requireOwningActivity();
        ViewModelStore store = owner.getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        // The activity's default factory and creation extras are used, so the store creates the
        // view model once and returns it for later requests with the same key.
        CreationExtras extras = ViewModelDefaults.creationExtras(owner, factory, "factory", "defaultCreationExtras");
        ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
        KotlinClassRef classRef = ClassRefs.of(AgeExplainerViewModel.class);
        String qualifiedName = classRef.qualifiedName();
        // A null qualifiedName means a local or anonymous class, which cannot supply a store key,
        // so it is rejected.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key uses ViewModelProvider's default-key form, so ViewModelProvider on the same
        // activity returns this same instance for the same class.
        this.viewModel = (AgeExplainerViewModel) resolver.get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        ActivityStyler.apply(this.hostActivity);
        ((ImageButton) view.findViewById(com.garvavia.diga.R.id.age_explainer_toolbar_button)).setOnClickListener(new ClickListener(1, this));
        ((Button) view.findViewById(com.garvavia.diga.R.id.age_explainer_button)).setOnClickListener(new ContinueClickListener(this));
        return view;
    }

    public final void popBackStack() {
        androidx.fragment.app.i supportFragmentManager = this.hostActivity.getSupportFragmentManager();
        // The pop request uses this class's simple name as the entry name. The callback is
        // disabled afterwards so the dispatcher no longer routes back presses to it.
        supportFragmentManager.y(supportFragmentManager.new m(getClass().getSimpleName(), -1, 1), false);
        this.backPressedCallback.setEnabled(false);
    }
}
