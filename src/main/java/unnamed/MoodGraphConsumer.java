package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class MoodGraphConsumer implements Function2 {
    public final androidx.compose.ui.e modifier;
    public final SizeProvider level;

    /**
     * The int argument is ignored.
     */
    public MoodGraphConsumer(androidx.compose.ui.e modifier, SizeProvider level, int i) {
        this.modifier = modifier;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // Only the composer argument is used. The second argument to invoke is ignored.
        int changedFlags = ComposeFlags.update(1);
        CompletedGoalLevelView.completedGoalLevelContent(this.modifier, this.level, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
