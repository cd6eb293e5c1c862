/*
 * Applies a semantics block that turns on test tags as resource IDs for the receiver. Both switch
 * branches do the same, so kind does not change the outcome. The receiver must be a
 * SemanticsPropertyReceiver, and a null receiver fails the non-null check.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticsDescriptor implements OneArgFunction {
    public final int kind;

    public SemanticsDescriptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object receiver) {
        int i = this.kind;
        SemanticsPropertyReceiver logScope = (SemanticsPropertyReceiver) receiver;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(logScope, "$this$semantics");
                TestTagsKt.setTestTagsAsResourceId(logScope);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(logScope, "$this$semantics");
                TestTagsKt.setTestTagsAsResourceId(logScope);
                return Unit.INSTANCE;
        }
    }
}
