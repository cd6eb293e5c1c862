package unnamed;

public final class ToggleAction implements ZeroArgFunction {

    public final Mapper mapper;

    public final boolean value;

    public ToggleAction(Mapper mapper, boolean value) {
        this.mapper = mapper;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.mapper.transform(Boolean.valueOf(!this.value));
        return VoidResult.INSTANCE;
    }
}
