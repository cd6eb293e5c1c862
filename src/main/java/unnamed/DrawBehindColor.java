/*
 * Kotlin function object that, given a draw target, draws in the stored color from the target's
 * top-left corner to its top-right corner with stroke width 4, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DrawBehindColor implements Function1 {
    
    /**
     * Packed color value, passed unchanged to the draw call on each invoke.
     */
    public final long color;
    
    public DrawBehindColor(long color) {
        this.color = color;
    }
    
    @Override
    public final Object invoke(Object obj) {
        DrawTarget drawScope = (DrawTarget) obj;
        Checks.checkNotNullParameter("$this$drawBehind", drawScope);
        float zero = (float) 0.0;
        long start = Offsets.of((zero), (zero));
        // The line runs along the top edge, across the draw area's width.
        long end = Offsets.of(SizeUtil.getWidth(drawScope.getSize()), (zero));
        DrawTarget.drawPointsDefaults(drawScope, this.color, start, end, (float) 4.0, 0, null, 496);
        return Unit.INSTANCE;
    }
}
