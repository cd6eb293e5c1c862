/*
 * Captures the arguments of a confirmation dialog so that it can be rendered later through the
 * two-argument function interface. The constructor stores the title, the two string resource ids
 * and the two callbacks. invoke hands them to ConfirmDialogKt.ConfirmDialog together with the
 * Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BufferedStateCollector implements Function2 {
    public final String title;

    public final int textRes;

    public final int confirmTextRes;

    public final Function1 onConfirm;

    public final Function0 onDismiss;

    public BufferedStateCollector(String title, int textRes, int confirmTextRes, Function1 onConfirm, Function0 onDismiss, int changed) {
        this.title = title;
        this.textRes = textRes;
        this.confirmTextRes = confirmTextRes;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    /**
     * firstArg must be a Composer and secondArg is ignored. The flags always come from
     * interleaveBits(1), and the call returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        Composer composer = (Composer) firstArg;
        int updatedFlags = ChangedBits.interleaveBits(1);
        // Arguments go in the order the constructor stored them, and onConfirm and onDismiss are
        // only passed on, never called here.
        ConfirmDialogKt.ConfirmDialog(this.title, this.textRes, this.confirmTextRes, this.onConfirm, this.onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
