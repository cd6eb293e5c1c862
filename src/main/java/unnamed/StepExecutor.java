/*
 * Compose lambda that renders ButtonComposable with the four stored step callbacks, the sink
 * config and attempts, using the composer it receives. The flags given to render are computed by
 * ChangedBits.update(1), and the call always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StepExecutor implements Function2 {
    public final Function0 stepOne;
    public final Function0 stepTwo;
    public final Function0 stepThree;
    public final Function0 stepFour;
    public final ButtonConfig sink;
    public final int attempts;

    public StepExecutor(Function0 stepOne, Function0 stepTwo, Function0 stepThree, Function0 stepFour, ButtonConfig sink, int flags, int attempts) {
        this.stepOne = stepOne;
        this.stepTwo = stepTwo;
        this.stepThree = stepThree;
        this.stepFour = stepFour;
        this.sink = sink;
        this.attempts = attempts;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Function2 delivers the composer as Object, so it is cast before being passed on.
        Composer uiComposer = (Composer)composer;
        ((Number)changed).intValue();
        int updatedFlags = ChangedBits.update(1);
        ButtonComposable.render(this.stepOne, this.stepTwo, this.stepThree, this.stepFour, this.sink, uiComposer, updatedFlags, this.attempts);
        return Unit.INSTANCE;
    }
}
