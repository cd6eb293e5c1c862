/*
 * Composable lambda that renders GoalIcon with the captured modifier and status. It ORs 1 into the
 * captured changed flags before interleaving them, so bit 0 of the input is always set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeLayoutLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final GoalStatus status;
    public final int changed;

    public ComposeLayoutLambda(androidx.compose.ui.Modifier eVar, GoalStatus goalStatus, int i) {
        this.modifier = eVar;
        this.status = goalStatus;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = ChangedBits.interleaveBits(this.changed | 1);
        WeeklyReviewKt.GoalIcon(this.modifier, this.status, (Composer) obj, changedFlags);
        return zx2.a;
    }
}
