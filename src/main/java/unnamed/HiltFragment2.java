/*
 * Gives a fragment a lazily built component and a context wrapped in a HiltContextWrapper tied to
 * this fragment, used both by t() and by the inflater from Q. J and K each run ensureInjected and
 * then a one-time injection step guarded by the injected flag. ensureInjected must have run before
 * t() can return the wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class HiltFragment2 extends Fragment implements Supplier3 {
    public ContextHolder.HiltContextWrapper componentContext;
    public volatile ComponentManager componentManager;
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // ComponentManager, and the second check inside the lock keeps two threads from each
        // building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory e() {
        return ViewModelFactories2.create(this, super.e());
    }

    @Override
    public final void J(Activity activity) {
        T = true;
        ContextHolder.HiltContextWrapper hiltContextWrapper = this.componentContext;
        boolean z = false;
        // Passes when no wrapper exists yet or the existing one unwraps to this same activity; any
        // other activity fails the check with the given message.
        if (hiltContextWrapper == null || ComponentManager.unwrap(hiltContextWrapper) == activity) {
            z = true;
        }
        Checks.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // J and K share this flag, so whichever runs first does the component lookup and the other
        // skips it.
        if (!this.injected) {
            this.injected = true;
            HiltFragmentInjector injector = (HiltFragmentInjector) generatedComponent();
            FragmentInjector target = (FragmentInjector) this;
            injector.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            HiltFragmentInjector injector = (HiltFragmentInjector) generatedComponent();
            FragmentInjector target = (FragmentInjector) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater inflater = super.Q(bundle);
        // Inflated views get a context that wraps the base inflater and is tied to this fragment.
        return inflater.cloneInContext(new ContextHolder.HiltContextWrapper(inflater, this));
    }

    public final void ensureInjected() {
        if (this.componentContext == null) {
            Context context = super.t();
            this.componentContext = new ContextHolder.HiltContextWrapper(context, this);
            // When the base context counts as a Hilt context, t() keeps returning the wrapper even
            // after the base t() goes null.
            this.disableGetContext = ComponentHelper.isHiltContext(super.t());
        }
    }

    @Override
    public final Context t() {
        // Returns null only when the base t() is null and disableGetContext is false.
        if (super.t() != null || this.disableGetContext) {
            ensureInjected();
            return this.componentContext;
        }
        return null;
    }
}
