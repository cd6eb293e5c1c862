/*
 * Provider that reads the holder's instance on each get call, casts it to HttpRequestParam2 and
 * passes it to DispatchHelper.requireNonNullProvided before returning it.
 */
package unnamed;

public final class SingletonProvider2 implements Provider3 {

    public final DependencyHolder holder;

    public SingletonProvider2(DependencyHolder dependencyHolder) {
        this.holder = dependencyHolder;
    }

    @Override
    public final Object get() {
        HttpRequestParam2 value = (HttpRequestParam2) this.holder.instance;
        DispatchHelper.requireNonNullProvided(value);
        return value;
    }
}
