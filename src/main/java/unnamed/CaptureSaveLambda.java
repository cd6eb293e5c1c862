/*
 * Stores a save item's name, a progress message and a TextStyle3. When invoked with a Composer as
 * the first argument, it renders GoalComposablesKt.GoalItemHeader with them and returns
 * Unit.INSTANCE. The second argument is ignored, and the changed flags are always
 * ChangedBits.interleaveBits(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CaptureSaveLambda implements Function2 {

    public final String saveItemName;

    public final String progressMessage;

    public final TextStyle3 textStyle;

    public CaptureSaveLambda(String saveItemName, String progressMessage, TextStyle3 textStyle, int changed) {
        this.saveItemName = saveItemName;
        this.progressMessage = progressMessage;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        Composer composer = (Composer) firstArg;
        int updatedFlags = ChangedBits.interleaveBits(1);
        String progressMessage = this.progressMessage;
        TextStyle3 textStyle = this.textStyle;
        GoalComposablesKt.GoalItemHeader(this.saveItemName, progressMessage, textStyle, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
