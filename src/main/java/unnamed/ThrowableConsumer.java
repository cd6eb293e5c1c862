package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ThrowableConsumer implements Function1 {

    /**
     * Intrinsics rejects a null throwable. Otherwise Unit.INSTANCE is returned.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
