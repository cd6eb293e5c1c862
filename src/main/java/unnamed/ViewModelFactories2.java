/*
 * create obtains a ComponentHolder from the fragment through ComponentProvider and builds a
 * ViewModelKey from the holder's state holder, the given factory and the holder's scope.
 * ComponentHolder only pairs those two values. ComponentAccessor declares the same method as
 * ComponentProvider, but create does not use it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class ViewModelFactories2 {
    public static ViewModelKey create(Fragment fragment, androidx.lifecycle.ViewModelProvider.Factory factory) {
        ComponentHolder component = ((ComponentProvider) TimeoutUtils.castComponent(ComponentProvider.class, fragment)).getComponent();
        // getClass throws NullPointerException on a null factory, before any key is built.
        factory.getClass();
        Scope scope = component.scope;
        StateHolder stateHolder = component.stateHolder;
        return new ViewModelKey(stateHolder, factory, scope);
    }

    public interface ComponentAccessor {
        ComponentHolder getComponent();
    }

    public static final class ComponentHolder {
        public final StateHolder stateHolder;
        public final Scope scope;

        public ComponentHolder(StateHolder savedStateRegistryOwner, Scope viewModelScope) {
            this.stateHolder = savedStateRegistryOwner;
            this.scope = viewModelScope;
        }
    }

    public interface ComponentProvider {
        ComponentHolder getComponent();
    }
}
