package unnamed;

import kotlin.jvm.functions.Function1;

public final class SemanticsConfigurer implements Function1 {
    @Override
    public final Object invoke(final Object o) {
        // The argument must be a LogScope; any other type throws ClassCastException.
        final LogScope logScope = (LogScope)o;
        rU0.g("$this$semantics", logScope);
        c62.a(logScope);
        return zx2.a;
    }
}
