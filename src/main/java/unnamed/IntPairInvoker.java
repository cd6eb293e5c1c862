/*
 * Holds two ints and draws ConnectionStatusIcon with them each time Compose invokes it with a
 * composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntPairInvoker implements Function2 {
    public final int first;
    public final int second;

    /**
     * The changed value is dropped; invoke always uses flags derived from the constant 1 and
     * ignores its second argument.
     */
    public IntPairInvoker(int first, int second, int changed) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = ChangedBits.interleaveBits(1);
        BluetoothDevicesComposablesKt.ConnectionStatusIcon(first, second, updatedFlags, composer);
        return Unit.INSTANCE;
    }
}
