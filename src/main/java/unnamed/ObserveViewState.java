/*
 * Outer coroutine of the splash screen's view state observation. It takes the fragment's view
 * lifecycle and, through repeatOnLifecycle, runs a CollectViewStateLambda each time that lifecycle
 * reaches the given state, cancelling it when the lifecycle drops below. It stays suspended until
 * repeatOnLifecycle returns when the lifecycle is destroyed, then completes.
 */
package unnamed;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.RepeatOnLifecycleKt;

@DebugMetadata(c = "com.garvavia.ui.splashscreenUi.DtxSplashScreenFragment$observeViewState$$inlined$launchAndRepeat$default$1", f = "DtxSplashScreenFragment.kt", l = 16, m = "invokeSuspend")
public final class ObserveViewState extends SuspendLambda implements Function2 {
    public int label;
    public final ObservingFragment fragment;
    public final Lifecycle.State state;
    public final ObservableState viewState;
    public final ObservingFragment collectorFragment;

    public ObserveViewState(ObservingFragment fragment, Lifecycle.State state, ObservableState viewState, Continuation continuation, ObservingFragment collectorFragment) {
        super(2, continuation);
        this.fragment = fragment;
        this.state = state;
        this.viewState = viewState;
        this.collectorFragment = collectorFragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ObserveViewState) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        ObservableState viewState = this.viewState;
        // create carries all four captured values over, and only the continuation changes.
        return new ObserveViewState(fragment, state, viewState, continuation, this.collectorFragment);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            FragmentLifecycleOwner owner = fragment.getViewLifecycleOwner();
            owner.initialize();
            LifecycleRegistry lifecycle = owner.lifecycleRegistry;
            // This instance has no continuation and serves only as a template. repeatOnLifecycle
            // invokes it, and each invoke builds and runs a fresh copy through create, so
            // collection starts from label 0 every time the state is reached.
            CollectViewStateLambda collect = new CollectViewStateLambda(viewState, null, collectorFragment);
            // Label 1 is stored before the call, so the resume after repeatOnLifecycle finishes
            // takes the completing branch.
            this.label = 1;
            if (RepeatOnLifecycleKt.repeatOnLifecycle(lifecycle, state, collect, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
