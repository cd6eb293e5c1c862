/*
 * Coroutine body that starts observing the meal log entry point view model's event channel. It
 * reads the channel from the fragment's view model and launches an ObserveEventsLambda in the view
 * lifecycle scope with the STARTED state, then returns at once. The launched coroutine does the
 * observing, not this one. The body never suspends, so it has no label step.
 */
package unnamed;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.garvavia.ui.cameraUi.MealLogEntryPointFragment;

@DebugMetadata(c = "com.garvavia.ui.cameraUi.MealLogEntryPointFragment$onCreateView$1$1$1$1", f = "MealLogEntryPointFragment.kt", l = {}, m = "invokeSuspend")
public final class ObserveNavigationLambda extends SuspendBlock implements Function2<Object, Object, Object> {
    public final MealLogEntryPointFragment fragment;

    public ObserveNavigationLambda(MealLogEntryPointFragment fragment, Continuation<? super ObserveNavigationLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each invocation runs a fresh instance built by create, carrying over only the fragment.
        return ((ObserveNavigationLambda) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new ObserveNavigationLambda(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MealLogEntryPointFragment fragment = this.fragment;
        EventChannel events = fragment.getViewModel().getEventChannel();
        Lifecycle.State state = Lifecycle.State.STARTED;
        // Using the view lifecycle scope ties the launched coroutine to the fragment's view, so it
        // is cancelled when that view's lifecycle is destroyed rather than the fragment's.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ObserveEventsLambda(fragment, state, events, null, fragment));
        return Unit.INSTANCE;
    }
}
