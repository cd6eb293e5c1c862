package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that creates its component lazily, wraps the context and injects into it as a
 * RootRedirectFragment once.
 */
public abstract class HiltInjectingFragment extends Fragment implements ComponentOwner {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrappers.HiltContextWrapper componentContext;
    public boolean contextFromParent;
    public boolean injected = false;

    @Override
    public void J(Activity activity) {
        // Sets T directly; super.J is not called here.
        T = true;
        ContextWrappers.HiltContextWrapper componentContext = this.componentContext;
        // Re-attaching to a different activity fails here, because the component context is only
        // created once.
        GmsUtils.checkState(componentContext == null || ComponentManager.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void K(Context context) {
        super.K(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.Q(savedInstanceState);
        return cachedLayoutInflater.cloneInContext(new ContextWrappers.HiltContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public Context t() {
        if (super.t() == null && !contextFromParent) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field publishes the built manager, and the lock
        // keeps it to a single instance.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.B.b e() {
        return ViewModelFactoryHelper.create(this, super.e());
    }

    /**
     * Only the first call builds the wrapper and records whether the base context has a parent
     * component.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new ContextWrappers.HiltContextWrapper(super.t(), this);
            contextFromParent = ComponentHelper.hasParentComponent(super.t());
        }
    }

    /**
     * Not final, so subclasses can replace it. Here the flag is set first, so several attach calls
     * inject only once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FragmentComponentBuilder) generatedComponent()).inject((RootRedirectFragment) this);
        }
    }
}
