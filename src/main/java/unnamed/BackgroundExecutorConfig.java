package unnamed;

import java.util.concurrent.Executor;

/**
 * Extension of the {@linkplain androidx.camera.core.impl.ReadableConfig} interface that holds the option for a background
 * {@linkplain Executor}.
 */
public interface BackgroundExecutorConfig extends androidx.camera.core.impl.ReadableConfig {
    
    /**
     * Option keyed by this id string that holds the Executor for background work.
     */
    androidx.camera.core.impl.Config.Option<Executor> BACKGROUND_EXECUTOR_OPTION = androidx.camera.core.impl.Config.Option.create(
            "camerax.core.thread.backgroundExecutor", Executor.class);
}
