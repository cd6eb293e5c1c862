/*
 * Forwards a single typed value for one of two owners picked by kind: kind 0 hands a non-null
 * String to a stored Function1, and any other kind reads the current view-model state from the
 * stored host and adds the given fluid type's tag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Function1 {
    public final int kind;
    public final Object owner;

    public ConsumerAdapter(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String text = (String) obj;
                // A null argument throws here, before the owner is touched.
                Intrinsics.checkNotNullParameter(text, "");
                ((Function1) this.owner).invoke(text);
                return Unit.INSTANCE;
            default:
                FluidType2 fluidType = (FluidType2) obj;
                Intrinsics.checkNotNullParameter(fluidType, "");
                ((FluidConsumptionViewModel) ((ViewModelHost) this.owner).state.getValue()).addTag(fluidType.getTag());
                return Unit.INSTANCE;
        }
    }
}
