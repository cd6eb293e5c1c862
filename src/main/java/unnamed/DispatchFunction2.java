/*
 * Single-argument function whose kind picks one of three transforms: copying a StateValue, copying
 * it with a fresh Marker4, or configuring a semantics scope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class DispatchFunction2 implements Function1 {
    public final int kind;

    public DispatchFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // Kind 0 delegates to StateCopier.copy with a null second argument and 1.
                return StateCopier.copy((StateValue) obj, null, 1);
            case 1:
                StateValue value = (StateValue) obj;
                // A null value throws here, before the copy runs.
                Intrinsics.checkNotNullParameter(value, "");
                return StateValue.copy$default(value, null, new Marker4(0), 1);
            default:
                // Every kind other than 0 and 1 expects a semantics receiver and makes its test
                // tags usable as resource ids.
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$semantics");
                TestTagsKt.setTestTagsAsResourceId(scope);
                return Unit.INSTANCE;
        }
    }
}
