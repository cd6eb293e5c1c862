package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SemanticsConfigurer implements Function1 {
    @Override
    public final Object invoke(final Object o) {
        // The argument must be a SemanticsPropertyReceiver; any other type throws ClassCastException.
        final SemanticsPropertyReceiver logScope = (SemanticsPropertyReceiver)o;
        Intrinsics.checkNotNullParameter(logScope, "$this$semantics");
        c62.a(logScope);
        return zx2.a;
    }
}
