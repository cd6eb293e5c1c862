/*
 * Provider whose delegate is set after construction. get forwards to the delegate and throws
 * IllegalStateException while it is unset.
 */
package unnamed;

public final class DelegatingProvider<T> implements dagger.internal.Provider {
    public dagger.internal.Provider<T> delegate;

    @Override
    public final T get() {
        javax.inject.Provider supplier = this.delegate;
        if (supplier != null) {
            return (T) supplier.get();
        }
        throw new IllegalStateException();
    }
}
