/*
 * Coroutine body that collects the splash screen's view state and hands every emitted state to a
 * ForceUpdateCollector bound to the fragment. Its label makes it a two-step state machine: 0
 * before collection starts and 1 once collect has suspended, so a resume finishes the body instead
 * of collecting again.
 */
package unnamed;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.garvavia.ui.splashscreenUi.DtxSplashScreenFragment$observeViewState$$inlined$launchAndRepeat$default$1$1", f = "DtxSplashScreenFragment.kt", l = 17, m = "invokeSuspend")
public final class CollectViewStateLambda extends SuspendLambda implements Function2 {
    public int label;
    public final ObservableState viewState;
    public final ObservingFragment fragment;

    public CollectViewStateLambda(ObservableState viewState, Continuation continuation, ObservingFragment fragment) {
        super(2, continuation);
        this.viewState = viewState;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each invocation builds a fresh copy through create and runs that copy, so the receiving
        // instance's label is never advanced.
        return ((CollectViewStateLambda) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new CollectViewStateLambda(viewState, continuation, fragment);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 exist, so any other value means a resume of a body that was
                // never started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            ForceUpdateCollector collector = new ForceUpdateCollector<>(fragment);
            // Label is set before collect, so a resume after suspension takes the label-1 branch
            // and only rethrows a failure.
            this.label = 1;
            if (viewState.collect(collector, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
