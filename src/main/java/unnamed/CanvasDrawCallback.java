package unnamed;

/**
 * Canvas draw block that only null-checks its scope and draws nothing.
 */
public final class CanvasDrawCallback implements Mapper {
    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter("$this$Canvas", drawScope);
        return Unit.INSTANCE;
    }
}
