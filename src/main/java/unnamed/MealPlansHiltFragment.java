package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.garvavia.discover.generativeMealPlan.MealPlansFragment;

/**
 * Base class for MealPlansFragment. It creates the component lazily, wraps the context and injects
 * only once.
 */
public abstract class MealPlansHiltFragment extends Fragment implements ComponentOwner {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrappers.HiltContextWrapper componentContext;
    public boolean contextFromParent;
    public boolean injected = false;

    public MealPlansHiltFragment() { }

    @Override
    public final void J(Activity activity) {
        // Sets T directly; super.J is not called here.
        T = true;
        ContextWrappers.HiltContextWrapper componentContext = this.componentContext;
        // Re-attaching to a different activity fails here, because the component context is
        // created once and keeps its first base.
        GmsUtils.checkState(componentContext == null || ComponentManager.unwrap(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The flag is set before injecting, so the Activity and Context attach paths together
        // inject only once.
        if (!injected) {
            injected = true;
            ((MealPlansComponent) generatedComponent()).inject((MealPlansFragment) this);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MealPlansComponent) generatedComponent()).inject((MealPlansFragment) this);
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater cachedLayoutInflater = super.Q(savedInstanceState);
        return cachedLayoutInflater.cloneInContext(new ContextWrappers.HiltContextWrapper(cachedLayoutInflater, this));
    }

    @Override
    public final Context t() {
        // Null only when there is no base context and no parent component. Otherwise the wrapper
        // is built if needed.
        if (super.t() == null && !contextFromParent) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    public MealPlansHiltFragment(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field lets other threads see a fully built
        // manager, and the lock ensures only one is created.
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
        // Wraps the default ViewModel factory from super.
        return ViewModelFactoryHelper.create(this, super.e());
    }

    public final void initComponentContext() {
        // Created once. Later calls keep the first wrapper and the first parent-component result.
        if (componentContext == null) {
            componentContext = new ContextWrappers.HiltContextWrapper(super.t(), this);
            contextFromParent = ComponentHelper.hasParentComponent(super.t());
        }
    }
}
