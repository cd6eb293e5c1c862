/*
 * A LocaleContext built on a ServiceHub's base context that hands out the hub's request, response
 * and session components. Each getter reads the hub field on every call and passes it through
 * ServiceHub.ensureInitialized before returning it, so nothing is cached here.
 */
package unnamed;

public class FieldAccessor extends LocaleContext {

    public final ServiceHub hub;

    public FieldAccessor(ServiceHub hub) {
        super(hub.baseContext);
        this.hub = hub;
    }

    public final RequestComponent getRequest() {
        RequestComponent request = this.hub.request;
        ServiceHub.ensureInitialized(request);
        return request;
    }

    public final ResponseComponent getResponse() {
        ResponseComponent response = this.hub.response;
        ServiceHub.ensureInitialized(response);
        return response;
    }

    public final LogHost getSession() {
        LogHost logHost = this.hub.session;
        ServiceHub.ensureInitialized(logHost);
        return logHost;
    }
}
