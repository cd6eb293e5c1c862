/*
 * Tears down one output surface when its close event arrives. It closes the handle, detaches the
 * matching Surface from the processor's map and, if one was mapped, removes it from the GL
 * renderer.
 */
package unnamed;

import android.view.Surface;

import java.io.Closeable;

public final class SurfaceReleaseConsumer implements ObjectConsumer {
    public final OutputSurfaceProcessor processor;
    public final SurfaceOutputHandle surfaceOutput;

    public SurfaceReleaseConsumer(OutputSurfaceProcessor processor, SurfaceOutputHandle surfaceOutput) {
        this.processor = processor;
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public final void accept(Object event) {
        try {
            SurfaceOutputHandle.Event closeEvent = (SurfaceOutputHandle.Event) event;
            OutputSurfaceProcessor processor = this.processor;
            Closeable output = this.surfaceOutput;
            output.close();
            // The handle is closed before its map entry is removed. A handle with no entry yields
            // null, and the renderer is left alone.
            Surface surface = (Surface) processor.outputSurfaces.remove(output);
            if (surface != null) {
                GlRenderer renderer = processor.renderer;
                // The renderer must be initialized, and this code must run on its GL thread,
                // before a surface can be removed from it.
                GlChecks.checkInitialized(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                renderer.removeOutputSurface(surface, true);
            }
        } catch (Throwable throwable) {
            throw rethrowThrowable(throwable);
        }
    }

    // Rethrows checked exceptions (such as those from close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowThrowable(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
