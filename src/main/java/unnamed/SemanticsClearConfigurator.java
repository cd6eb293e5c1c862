package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SemanticsClearConfigurator implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
        LogScope receiver$iv = (LogScope) receiver;
        NullChecks.checkNotNullParameter("$this$semantics", receiver$iv);
        TestTagsKt.setTestTagsAsResourceId(receiver$iv);
        return Unit.INSTANCE;
    }
}
