package unnamed;

public final class FlagSetter implements qz0 {
    public final Mapper callback;

    public FlagSetter(int mode, Mapper mapper) {
        this.mode = mode;
        this.callback = mapper;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0:
                Boolean bool = Boolean.TRUE;
                this.callback.transform(bool);
                return zx2.a;
            default:
                Boolean bool2 = Boolean.TRUE;
                this.callback.transform(bool2);
                return zx2.a;
        }
    }

    public final int mode;
}
