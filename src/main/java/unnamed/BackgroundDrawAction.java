/*
 * Draws a straight line in the stored color along the bottom edge of the drawing area, as a
 * drawBehind block.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundDrawAction implements Function1 {

    public final long color;

    public BackgroundDrawAction(long j) {
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
        // Both ends sit at the full height, so a 100 by 40 area gives a line from (0, 40) to (100,
        // 40).
        long start = Size3.pack(0.0f, Size2.getHeight(drawScope.getSize()));
        long end = Size3.pack(Size2.getWidth(drawScope.getSize()), Size2.getHeight(drawScope.getSize()));
        DrawScope.drawLineWithDefaults(drawScope, this.color, start, end, 4.0f, 0, null, 496);
        return Unit.INSTANCE;
    }
}
