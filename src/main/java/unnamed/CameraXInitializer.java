/*
 * Starts CameraX initialization asynchronously as part of a future flow. When bound, it records
 * the current elapsed-realtime clock and hands the flow context, the core, the app context and the
 * core's own executor to a CameraInitTask run on that same executor. It then returns a label
 * string that names the operation.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Executor;

/**
 * Starts CameraX initialization on the executor of the given core.
 */
public final class CameraXInitializer implements FutureAdapter.FlowBinder {
    public final CameraXCore config;
    public final Context appContext;

    public CameraXInitializer(CameraXCore config, Context appContext) {
        this.config = config;
        this.appContext = appContext;
    }

    @Override
    public final Object bind(FutureAdapter.FlowContext flowContext) {
        CameraXCore core = config;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Context context = this.appContext;
        Executor executor = core.executor;
        executor.execute(new CameraInitTask(1, elapsedRealtime, flowContext, core, context, executor));
        return "CameraX initInternal";
    }
}
