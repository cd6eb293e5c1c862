/*
 * Layout callback that finds where the element sits inside its parent. When the enabled flag is
 * true, it launches a meal-confirmation coroutine in the scope with that vertical offset.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleLauncher implements Function1 {
    public final ContextScope scope;
    public final MutableState enabledFlag;
    public final ConfirmationCallback callback;

    public ToggleLauncher(ContextScope scope, MutableState enabledFlag, ConfirmationCallback callback) {
        this.scope = scope;
        this.enabledFlag = enabledFlag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        LayoutCoordinates2 coordinates = (LayoutCoordinates2) value;
        Intrinsics.checkNotNull(coordinates, "it");
        LayoutCoordinates2 parent = coordinates.getParentCoordinates();
        // Without a parent the position stays 0, so offsetY is 0.
        long position = 0L;
        if (parent != null) {
            // The element's origin, offset 0, expressed in the parent's coordinates as a packed
            // Offset.
            position = parent.localPositionOf(coordinates, 0L);
        }

        // The cast truncates toward zero; for example, 12.7 gives 12.
        int offsetY = (int) Offset.getY(position);
        // The flag is read on every layout pass, so a launch happens on each pass while it stays
        // true.
        if ((Boolean) this.enabledFlag.getValue()) {
            LogMealConfirmationContinuation continuation =
                    new LogMealConfirmationContinuation(this.callback, offsetY, this.enabledFlag, null);
            // The two nulls with mask 3 leave the first two launch parameters at their defaults.
            ResponseMapper.launchWithDefaults(this.scope, null, null, continuation, 3);
        }

        return Unit.INSTANCE;
    }
}
