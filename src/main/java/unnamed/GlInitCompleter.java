/*
 * Starts renderer initialization with a GlInitTask, which carries the renderer, config, params and
 * flow context, and passes a NoOpRunnable as the second argument.
 */
package unnamed;

import java.util.Map;

// Starts GL renderer initialization and reports to the given completer.
public final class GlInitCompleter implements FutureAdapter.FlowBinder {
    public final GlRenderer renderer;
    public final RendererConfig config;
    public final Map params;

    public GlInitCompleter(GlRenderer glRenderer, RendererConfig rendererConfig, Map map) {
        this.renderer = glRenderer;
        this.config = rendererConfig;
        this.params = map;
    }

    @Override
    public final Object attachCompleter(FutureAdapter.FlowContext flowContext) {
        GlRenderer glRenderer = this.renderer;
        // Throws NullPointerException at once if the renderer is null.
        glRenderer.getClass();
        glRenderer.initialize(new GlInitTask(glRenderer, this.config, this.params, flowContext), new NoOpRunnable());
        // attachCompleter returns this fixed string to its caller.
        return "Init GlRenderer";
    }
}
