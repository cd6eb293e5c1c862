/*
 * Adapts a coroutine launch to the XA.c completer interface. f first registers a ResultHolder
 * wrapping the context's job with the completer. It then launches a FlowCollectorTask that runs
 * the block, in a scope built from the same context and with the stored start mode, and returns
 * what CK1.h returns.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function2;

public final class CoroutineBinder implements XA.c {
    public final CoroutineContext context;
    public final CoroutineStart start;
    public final hl2 block;

    public CoroutineBinder(CoroutineContext scopedContext, CoroutineStart coroutineStart, Function2 binaryFunction) {
        this.context = scopedContext;
        this.start = coroutineStart;
        // The cast happens here, so a Function2 that is not an hl2 fails at construction, not at launch.
        this.block = (hl2) binaryFunction;
    }

    @Override
    public final Object f(XA.a completer) {
        nV0.a key = nV0.a.a;
        CoroutineContext scopedContext = this.context;
        nV0 job = scopedContext.a0(key);
        // The job holder is registered with the completer before the coroutine starts.
        completer.a(new ResultHolder(1, job), Fc0.INSTANCE);
        CoroutineScope scope = zW.a(scopedContext);
        return CK1.h(scope, null, this.start, new FlowCollectorTask((Function2) this.block, completer, null), 1);
    }
}
