package unnamed;

public final class CaptureCompleteHandler implements Il, XA.c {
    public final Object target;

    @Override
    public l41 apply(Object obj) {
        // The incoming value is ignored.
        Void unused = (Void) obj;
        Rv0 source = ((jC.g) this.target).a.h;
        source.getClass();
        return XA.a(new II(source));
    }

    @Override
    public Object f(XA.a completer) {
        ((LX1) this.target).e = completer;
        return "CaptureCompleteFuture";
    }

    public CaptureCompleteHandler(Object obj) {
        this.target = obj;
    }
}
