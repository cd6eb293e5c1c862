/*
 * Handles tasks a ThreadPoolExecutor refuses by logging a warning under the CameraExecutor tag;
 * the task is not run, and nothing is thrown.
 */
package unnamed;

import androidx.camera.core.Logger;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Logs a message when a task is rejected.
 */
public final class CameraExecutorRejectionHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Logger.w("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
