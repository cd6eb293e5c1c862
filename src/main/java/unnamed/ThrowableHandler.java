/*
 * Forwards the Throwable in the first argument to the error sink and returns zx2.a. The second
 * argument is ignored.
 */
package unnamed;

public final class ThrowableHandler implements SuspendFunction3 {
    public final ErrorSink sink;

    public ThrowableHandler(ErrorSink errorSink) {
        this.sink = errorSink;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj;
        ScopedContext scopedContext = (ScopedContext) obj3;
        this.sink.onError(th);
        return zx2.a;
    }
}
