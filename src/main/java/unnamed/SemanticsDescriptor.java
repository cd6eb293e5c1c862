package unnamed;

import kotlin.Unit;

public final class SemanticsDescriptor implements OneArgFunction {
    public final int kind;

    public SemanticsDescriptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object receiver) {
        int i = this.kind;
        LogScope logScope = (LogScope) receiver;
        // Both branches do the same thing, so kind does not change the result. The receiver must
        // be non-null.
        switch (i) {
            case 0:
                NullChecks.checkParameterNotNull("$this$semantics", logScope);
                TestTagsKt.setTestTagsAsResourceId(logScope);
                return Unit.INSTANCE;
            default:
                NullChecks.checkParameterNotNull("$this$semantics", logScope);
                TestTagsKt.setTestTagsAsResourceId(logScope);
                return Unit.INSTANCE;
        }
    }
}
