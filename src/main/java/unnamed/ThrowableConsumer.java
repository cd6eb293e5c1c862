package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ThrowableConsumer implements Function1 {

    /**
     * NullChecks rejects a null throwable. Otherwise Unit.INSTANCE is returned.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        NullChecks.checkParameter("it", it);
        return Unit.INSTANCE;
    }
}
