/*
 * Serves two unrelated roles over one pair of stored objects, their meaning set by the method
 * called. As a surface provider it treats the first as a texture view and the second as a Surface.
 * It hands the surface to the pending request and completes the given future with the request's
 * result. As a component factory it treats the first as a name and the second as a name provider,
 * building a version entry from the resolved Context.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

public final class SurfaceProvider2 implements Transformer, FutureAdapter.FlowBinder {
    public final Object surfaceTexture;
    public final Object surface;

    @Override
    public final Object provideSurface(FutureAdapter.FlowContext completer) {
        TextureViewImpl outline = (TextureViewImpl) this.surfaceTexture;
        Surface surface = (Surface) this.surface;
        outline.getClass();
        TimberLogger.logWithTag("TextureViewImpl", "Surface set on Preview.");
        SurfaceRequest request = outline.surfaceRequest;
        MainExecutor executor = TextLineUtils.getInstance();
        // The result callback does nothing but forward the request's result into the completer, on
        // the executor obtained above.
        ValueConsumer resultConsumer = (ValueConsumer<SurfaceRequest.Result>) given0 -> completer.complete(given0);
        request.provideSurface(surface, executor, resultConsumer);
        return "provideSurface[request=" + outline.surfaceRequest + " surface=" + surface + "]";
    }

    @Override
    public final Object create(ComponentContainer resolver) {
        // The Context comes from the resolver, so the provided name depends on whatever Context
        // the container supplies.
        Context context = resolver.get(Context.class);
        String contextName = ((VersionComponent.ContextNameProvider) this.surface).provideName(context);
        return new VersionEntry((String) this.surfaceTexture, contextName);
    }

    public SurfaceProvider2(Object obj, Object obj2) {
        this.surfaceTexture = obj;
        this.surface = obj2;
    }
}
