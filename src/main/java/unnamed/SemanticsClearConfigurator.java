package unnamed;

public final class SemanticsClearConfigurator implements SingleArgFunction {
    @Override
    public final Object invoke(Object receiver) {
        LogScope receiver$iv = (LogScope) receiver;
        NullChecks.checkNotNullParameter("$this$semantics", receiver$iv);
        TestTagsKt.setTestTagsAsResourceId(receiver$iv);
        return UnitValue.INSTANCE;
    }
}
