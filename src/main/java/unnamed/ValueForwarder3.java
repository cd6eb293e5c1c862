package unnamed;

import androidx.compose.runtime.MutableState;

public final class ValueForwarder3 implements qz0 {
    public final Mapper callback;
    public final MutableState source;

    public ValueForwarder3(Mapper mapper, MutableState mutableValue) {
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
