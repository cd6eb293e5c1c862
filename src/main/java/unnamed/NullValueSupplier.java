package unnamed;

public final class NullValueSupplier implements qz0 {
    @Override
    public final Object b() {
        // A no-op supplier; every call returns zx2.a.
        return zx2.a;
    }
}
