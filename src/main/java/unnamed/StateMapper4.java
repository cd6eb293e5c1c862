package unnamed;

public final class StateMapper4 implements Mapper {
    @Override
    public final Object apply(Object value) {
        return IndexedStateCopier.copy(0, (StateValue) value, null, 1);
    }
}
