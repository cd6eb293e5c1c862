package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Map;

/**
 * Test graphs' view model factory: InternalFactoryFactory's constructor is package-private, so it is
 * made here.
 */
public final class ViewModelFactoryAccess {
    private ViewModelFactoryAccess() {
    }

    public static DefaultViewModelFactories.InternalFactoryFactory factoryFactory(Map<Class<?>, Boolean> keys, ViewModelComponentBuilder builder) {
        return new DefaultViewModelFactories.InternalFactoryFactory(keys, builder);
    }
}
