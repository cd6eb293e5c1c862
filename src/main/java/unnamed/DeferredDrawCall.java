package unnamed;

/**
 * Applies the mapper to the stored menu item only when invoked.
 */
public final class DeferredDrawCall implements Function0 {
    public final Mapper action;
    public final MenuItem2 scope;

    public DeferredDrawCall(Mapper mapper, MenuItem2 menuItem2) {
        this.action = mapper;
        this.scope = menuItem2;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.scope);
        return Unit.INSTANCE;
    }
}
