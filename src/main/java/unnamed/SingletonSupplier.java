/*
 * Exposes a shared SuppliedSingleton as a ValueSupplier: INSTANCE wraps a ValueHolderFactory in a
 * SingletonHolder, and get casts and returns the holder's value.
 */
package unnamed;

public final class SingletonSupplier implements ValueSupplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final Holders.SingletonHolder provider;

    public SingletonSupplier() {
        ValueHolderFactory factory = new ValueHolderFactory();
        provider = new Holders.SingletonHolder<>(factory);
    }

    @Override
    public final Object get() {
        return (SuppliedSingleton) this.provider.value;
    }
}
