/*
 * A Canvas draw block that draws nothing: it only rejects a null receiver, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasDrawCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Throws when the scope is null.
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        return Unit.INSTANCE;
    }
}
