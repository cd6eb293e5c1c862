package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposeHelperAction implements BinaryFunction {
    public final int variant;

    /**
     * id is not stored. Only variant chooses which composable is invoked.
     */
    public ComposeHelperAction(int id, int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                // The changed argument is ignored, and both branches pass interleaveBits(1).
                DoctorReportScreenKt.ErrorReportState(composer, SingletonPolicy.interleaveBits(1));
                return Unit.INSTANCE;
            default:
                ReviewGoalExplainerPageFour.Content(composer, SingletonPolicy.interleaveBits(1));
                return Unit.INSTANCE;
        }
    }
}
