package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Base for a fragment that creates its component lazily. Subclasses must be
 * OnboardingQuestionFragment, or the injection cast fails.
 */
public abstract class InjectableSupportFragment extends Fragment implements Supplier3 {

    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableSupportFragment() {
        super();
    }



    public ViewComponentHolder.HiltContextWrapper componentContext;
    public boolean hasComponentContext;

    @Override
    public final void J(Activity activity) {
        T = true;
        ViewComponentHolder.HiltContextWrapper contextWrapper = componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity; otherwise the
        // check fails.
        StateChecks.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Both attach paths run the same steps, and each does work only once.
        inject();
        injectIfNeeded();
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        inject();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Q(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentHolder.HiltContextWrapper(inflater, this));
    }

    public final void inject() {
        // The wrapper and the flag are set together on the first call only.
        if (componentContext == null) {
            componentContext = new ViewComponentHolder.HiltContextWrapper(super.t(), this);
            hasComponentContext = ComponentHelper.isGetContextFixDisabled(super.t());
        }
    }

    private void injectIfNeeded() {
        // The flag is set before injecting, so a repeated attach never injects twice.
        if (!injected) {
            injected = true;
            ((OnboardingQuestionFragmentInjector) generatedComponent()).injectOnboardingQuestionFragment((OnboardingQuestionFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field ensures a single ComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.B.b e() {
        androidx.lifecycle.B.b defaultProviderFactory = super.e();
        return ViewModelFactories.fragmentFactory(this, defaultProviderFactory);
    }

    @Override
    public final Context t() {
        // Returns null without a base context unless the flag was set. Otherwise it returns the
        // wrapper.
        if (super.t() == null && !hasComponentContext) {
            return null;
        }
        inject();
        return componentContext;
    }
}
