package unnamed;

public final class DelegatingProvider<T> implements Provider3 {
    /**
     * Must be set before get is called, or get throws IllegalStateException.
     */
    public Provider3<T> delegate;

    @Override
    public final T get() {
        Supplier2 supplier = this.delegate;
        if (supplier != null) {
            return (T) supplier.get();
        }
        throw new IllegalStateException();
    }
}
