package unnamed;

import androidx.compose.runtime.Composer;

public final class IntPairInvoker implements BinaryFunction {
    public final int first;
    public final int second;

    public IntPairInvoker(int first, int second, int changed) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags come from the constant 1 on every call. Neither changedArg nor the constructor's
        // changed value reaches ConnectionStatusIcon.
        int updatedFlags = SingletonPolicy.interleaveBits(1);
        BluetoothDevicesComposablesKt.ConnectionStatusIcon(first, second, updatedFlags, composer);
        return Unit.INSTANCE;
    }
}
