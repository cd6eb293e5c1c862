/*
 * Holds the arguments for one InfoCard call and replays them each time Compose invokes it with a
 * composer. The title, progress, subtitle, count, two content lambdas and two actions are passed
 * through unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoundActionInvoker implements Function2 {
    public final String title;
    public final Float progress;
    public final String subtitle;
    public final Integer count;
    public final ComposableLambda firstContent;
    public final ComposableLambda secondContent;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Passed as the last argument of InfoCard on every call.
     */
    public final int defaultsMask;

    /**
     * The changed argument is accepted but never stored.
     */
    public BoundActionInvoker(String title, Float progress, String subtitle, Integer count, ComposableLambda firstContent, ComposableLambda secondContent, Function0 firstAction, Function0 secondAction, int changed, int defaultsMask) {
        this.title = title;
        this.progress = progress;
        this.subtitle = subtitle;
        this.count = count;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second invoke argument is ignored, so the flags are the same on every call because
        // they always come from the constant 1.
        int updatedFlags = ChangedBits.interleaveBits(1);
        InfoCardKt.InfoCard(title, progress, subtitle, count, firstContent, secondContent, firstAction, secondAction, composer, updatedFlags, defaultsMask);
        return Unit.INSTANCE;
    }
}
