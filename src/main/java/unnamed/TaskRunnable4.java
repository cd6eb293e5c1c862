/*
 * Runs a request with its params through the service's inner handler on whichever thread executes
 * it. It then settles the callback with null on success, or with the RuntimeException if one is
 * thrown.
 */
package unnamed;

import java.util.Map;

public final class TaskRunnable4 implements Runnable {

    public final s70 service;

    public final Di0 request;

    public final Map params;

    public final XA.a callback;

    public TaskRunnable4(s70 service, Di0 request, Map params, XA.a callback) {
        this.service = service;
        this.request = request;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Di0 request = this.request;
        Map params = this.params;
        XA.a callback = this.callback;
        s70 service = this.service;
        service.getClass();
        try {
            service.a.e(request, params);
            callback.b(null);
        } catch (RuntimeException e) {
            callback.d(e);
        }
    }
}
