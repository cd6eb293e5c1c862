package unnamed;

public interface ExecutorProvider {
    SerialTaskExecutor getExecutor();

    MainThreadExecutor createBuilder();

    /**
     * Wraps the executor from getExecutor, the same one that execute2 posts to.
     */
    default AnalyticsSink asFlowable() {
        return ScreenRenderer.wrapExecutor(getExecutor());
    }

    default void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
