/*
 * A Function2 that a composer invokes to draw one of two composables: variant 0 draws
 * DoctorReportScreenKt.ErrorReportState and any other value draws
 * ReviewGoalExplainerPageFour.Content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeHelperAction implements Function2 {
    public final int variant;

    /**
     * id is not stored, so only variant picks the behavior.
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
                // Both branches ignore the changed argument and pass ChangedBits.interleaveBits(1)
                // instead.
                DoctorReportScreenKt.ErrorReportState(composer, ChangedBits.interleaveBits(1));
                return Unit.INSTANCE;
            default:
                ReviewGoalExplainerPageFour.Content(composer, ChangedBits.interleaveBits(1));
                return Unit.INSTANCE;
        }
    }
}
