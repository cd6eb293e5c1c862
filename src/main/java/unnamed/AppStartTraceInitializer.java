/*
 * Runnable that acts only on a trace whose A is still null: it stores a new bt2 in A, writes b().a
 * and the span from b() to A into the trace's q builder, then passes that builder to e.
 */
package unnamed;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartTraceInitializer implements Runnable {
    public final AppStartTrace trace;

    public AppStartTraceInitializer(AppStartTrace appStartTrace) {
        this.trace = appStartTrace;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppStartTrace appStartTrace = this.trace;
        // A run after A has been set does nothing, so the builder is not written or passed to e a
        // second time.
        if (appStartTrace.A == null) {
            appStartTrace.A = new bt2();
            long startTime = appStartTrace.b().a;
            su2.b builder = appStartTrace.q;
            builder.u(startTime);
            builder.v(appStartTrace.b().b(appStartTrace.A));
            appStartTrace.e(builder);
        }
    }
}
