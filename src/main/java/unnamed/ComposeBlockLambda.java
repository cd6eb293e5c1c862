/*
 * Composable lambda that renders GoalItem with the captured state and action. It takes the
 * composer from its first argument, ignores the second, and always passes flags derived from 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final CompletedState state;
    public final Function0 action;

    /**
     * The trailing int is accepted but not kept.
     */
    public ComposeBlockLambda(CompletedState completedState, Function0 action, int i) {
        this.state = completedState;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = ChangedBits.interleaveBits(1);
        GoalComposablesKt.GoalItem(this.state, this.action, (Composer) obj, changed);
        return zx2.a;
    }
}
