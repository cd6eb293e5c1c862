package unnamed;

public final class ConsumerAdapter implements Mapper {
    public final int kind;
    public final Object owner;

    public ConsumerAdapter(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object accept(Object obj) {
        switch (this.kind) {
            case 0:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter("", text);
                ((Mapper) this.owner).accept(text);
                return Unit.INSTANCE;
            default:
                FluidType2 fluidType = (FluidType2) obj;
                Intrinsics.checkNotNullParameter("", fluidType);
                ((FluidConsumptionViewModel) ((ViewModelHost) this.owner).state.getValue()).addTag(fluidType.getTag());
                return Unit.INSTANCE;
        }
    }
}
