/*
 * Composable lambda body that draws the completed goal level content for the stored modifier and
 * level provider. It ignores its second argument and the int passed to the constructor.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoodGraphConsumer implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final SizeProvider level;

    public MoodGraphConsumer(androidx.compose.ui.Modifier modifier, SizeProvider level, int i) {
        this.modifier = modifier;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed-flags value is derived from the constant 1, not from any argument.
        int changedFlags = ChangedBits.updateChangedFlags(1);
        CompletedGoalLevelView.completedGoalLevelContent(this.modifier, this.level, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
