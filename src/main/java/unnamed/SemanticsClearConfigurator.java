/*
 * Semantics block that enables testTagsAsResourceId on the receiver, so test tags are exposed as
 * resource ids to UI automation; invoke casts its argument, rejects null and returns Unit.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsProperties_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class SemanticsClearConfigurator implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver receiver$iv = (SemanticsPropertyReceiver) receiver;
        Intrinsics.checkNotNullParameter(receiver$iv, "$this$semantics");
        SemanticsProperties_androidKt.setTestTagsAsResourceId(receiver$iv, true);
        return Unit.INSTANCE;
    }
}
