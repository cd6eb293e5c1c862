package unnamed;

/**
 * Hands the stored value to the Mapper when b() runs. Variant 0 casts it to MeasurementItem, and
 * any other variant casts it to Recipe.
 */
public final class DeferredDispatcher implements qz0 {
    public final int variant;
    public final Object $value;
    public final Mapper $valueConsumer;

    public DeferredDispatcher(int variant, Mapper mapper, Object value) {
        this.variant = variant;
        this.$valueConsumer = mapper;
        this.$value = value;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                this.$valueConsumer.transform((MeasurementItem) this.$value);
                return zx2.a;
            default:
                this.$valueConsumer.transform((Recipe) this.$value);
                return zx2.a;
        }
    }
}
