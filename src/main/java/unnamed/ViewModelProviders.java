/*
 * Gets a model object for a store owner by building an androidx ViewModelProvider and looking up
 * the model class under a key made from its canonical name. The Composer overloads wrap that
 * lookup in a replaceable group with a fixed key, so start and end calls must stay balanced. The
 * Class overload first converts the Class to a KClass with KClassFactory.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ViewModelProviders {
    /**
     * With a key, the key goes where a factory would otherwise go. Without a key, owners of type
     * androidx.lifecycle.HasDefaultViewModelProviderFactory supply their own factory via e().
     */
    public static final CloseableStore load(DataSourceProvider viewModelStoreOwner, KClass modelClass, ViewModelKey key, CreationExtras extras) {
        androidx.lifecycle.ViewModelProvider provider;
        if (key != null) {
            CloseableRegistry store = viewModelStoreOwner.getDataSource();
            provider = new androidx.lifecycle.ViewModelProvider(store, key, extras);
        } else {
            boolean isLifecycleOwner = viewModelStoreOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory;
            if (isLifecycleOwner) {
                CloseableRegistry store2 = viewModelStoreOwner.getDataSource();
                androidx.lifecycle.ViewModelProvider.Factory factory = ((androidx.lifecycle.HasDefaultViewModelProviderFactory) viewModelStoreOwner).e();
                provider = new androidx.lifecycle.ViewModelProvider(store2, factory, extras);
            } else {
                // Here the owner has no default factory, so ViewModelFactoryDefaults.INSTANCE and
                // empty creation extras are used.
                androidx.lifecycle.ViewModelProvider.Factory factory2;
                if (isLifecycleOwner) {
                    factory2 = ((androidx.lifecycle.HasDefaultViewModelProviderFactory) viewModelStoreOwner).e();
                } else {
                    factory2 = ViewModelFactoryDefaults.INSTANCE;
                }
                CreationExtras defaultExtras = isLifecycleOwner ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) viewModelStoreOwner).f() : CreationExtras.EmptyCreationExtras.INSTANCE;
                provider = new androidx.lifecycle.ViewModelProvider(viewModelStoreOwner.getDataSource(), factory2, defaultExtras);
            }
        }
        // The key is built from this name: a class a.B is looked up under
        // androidx.lifecycle.ViewModelProvider.DefaultKey:a.B, so repeated calls for one class and
        // store share a key.
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return provider.a.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
    }

    public static final CloseableStore load(KClass modelClass, DataSourceProvider viewModelStoreOwner, CreationExtras extras, Composer composer) {
        composer.startReplaceableGroup(1673618944);
        // key is null, so the owner's default factory or the defaults decide how the model is
        // created.
        CloseableStore viewModel = load(viewModelStoreOwner, modelClass, null, extras);
        composer.endReplaceableGroup();
        return viewModel;
    }

    public static final CloseableStore load(Class modelClass, DataSourceProvider viewModelStoreOwner, ViewModelKey key, CreationExtras extras, Composer composer) {
        composer.startReplaceableGroup(-1566358618);
        // Converts the Java Class and forwards the explicit key unchanged.
        CloseableStore viewModel = load(viewModelStoreOwner, KClassFactory.create(modelClass), key, extras);
        composer.endReplaceableGroup();
        return viewModel;
    }
}
