/*
 * Composable lambda that renders a reminder row for the stored tag and start and stop callbacks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TaggedSuspendAction implements Function2 {
    public final String tag;
    public final Function0 onStart;
    public final Function0 onStop;

    public TaggedSuspendAction(String tag, Function0 onStart, Function0 onStop, int flags) {
        this.tag = tag;
        this.onStart = onStart;
        this.onStop = onStop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A fixed flag word computed from 1 is passed on instead of the caller's changed flags.
        int changed = ChangedBits.interleaveBits(1);
        EditRemindersUiKt.ReminderRow(this.tag, this.onStart, this.onStop, composer, changed);
        return Unit.INSTANCE;
    }
}
