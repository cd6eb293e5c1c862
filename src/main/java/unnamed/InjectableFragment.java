package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.garvavia.logMeal.aiAccuracy.AiAccuracyFragment;

/**
 * Base for a fragment that creates its component lazily and hands out a wrapped context tied to
 * itself. Subclasses must be AiAccuracyFragment, or the cast in injectIfNeeded fails.
 */
public abstract class InjectableFragment extends Fragment implements Supplier3 {

    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectableFragment() {
    }

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ViewComponentHolder.HiltContextWrapper componentContext;
    public boolean hasComponentContext;

    @Override
    public final void J(Activity activity) {
        T = true;
        ViewComponentHolder.HiltContextWrapper contextWrapper = componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity. Attaching to a
        // different activity fails this check.
        StateChecks.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Both attach paths run the same steps, and each step does work only on its first call.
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
        // Views inflated through this inflater see a context wrapper tied to this fragment, not
        // the bare inflater context.
        return inflater.cloneInContext(new ViewComponentHolder.HiltContextWrapper(inflater, this));
    }

    public final void inject() {
        // The wrapper and the flag are set together and only once. Later calls keep the first
        // values.
        if (componentContext == null) {
            componentContext = new ViewComponentHolder.HiltContextWrapper(super.t(), this);
            hasComponentContext = ComponentHelper.isGetContextFixDisabled(super.t());
        }
    }

    private void injectIfNeeded() {
        if (!injected) {
            injected = true;
            FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
            // Nothing is injected here; only the component and the fragment type are checked.
            AiAccuracyFragment fragment = (AiAccuracyFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so only one ComponentManager is ever
        // created, even across threads.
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
        // Returns null while there is no base context, unless the flag was set. Otherwise it
        // always returns the wrapper.
        if (super.t() == null && !hasComponentContext) {
            return null;
        }
        inject();
        return componentContext;
    }
}
