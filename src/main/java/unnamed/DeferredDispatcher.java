package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands the stored value to the Function1 when b() runs. Variant 0 casts it to MeasurementItem, and
 * any other variant casts it to Recipe.
 */
public final class DeferredDispatcher implements Function0 {
    public final int variant;
    public final Object $value;
    public final Function1 $valueConsumer;

    public DeferredDispatcher(int variant, Function1 mapper, Object value) {
        this.variant = variant;
        this.$valueConsumer = mapper;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$valueConsumer.invoke((MeasurementItem) this.$value);
                return zx2.a;
            default:
                this.$valueConsumer.invoke((Recipe) this.$value);
                return zx2.a;
        }
    }
}
