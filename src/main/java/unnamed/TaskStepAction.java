package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that renders a measurement row for the stored menu item and scope function.
 */
public final class TaskStepAction implements Function2 {
    public final MenuItem sessionStore;
    public final Function1 scopeFunction;

    public TaskStepAction(MenuItem sessionStore, Function1 scopeFunction, int flags) {
        this.sessionStore = sessionStore;
        this.scopeFunction = scopeFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ReminderRow receives a fixed flag word computed from 1, not the caller's changed flags.
        int changed = ChangedBits.interleaveBits(1);
        MeasurementScreensKt.MeasurementRow(this.sessionStore, this.scopeFunction, composer, changed);
        return Unit.INSTANCE;
    }
}
