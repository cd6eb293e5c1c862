package unnamed;

public final class ValueForwarder3 implements qz0 {
    public final Mapper callback;
    public final MutableValue source;

    public ValueForwarder3(Mapper mapper, MutableValue mutableValue) {
        this.callback = mapper;
        this.source = mutableValue;
    }

    @Override
    public final Object b() {
        String str = (String) this.source.getValue();
        this.callback.transform(str);
        return zx2.a;
    }
}
