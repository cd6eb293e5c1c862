/*
 * Coroutine body that launches one job into the lifecycle scope of the fragment's z(). That job is
 * an ObserveNavigationContinuation22 given the fragment, the STARTED state and the view model's
 * event channel. The body returns Unit right after launching and never suspends itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.lifecycle.Lifecycle
import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.emailLogin.EmailLoginViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class EmailLoginInvokeSuspend(val fragment: EmailLoginFragment, val viewModel: EmailLoginViewModel, completion: Continuation<in EmailLoginInvokeSuspend>?): SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		// Each call makes a fresh instance bound to the given continuation and runs its body once
		// with a Unit result.
		return (create(p1, p2) as EmailLoginInvokeSuspend).invokeSuspend(Result.success(Unit))
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		// The copy shares the same fragment and view model, so only the continuation differs
		// between runs.
		return EmailLoginInvokeSuspend(fragment, viewModel, completion as Continuation<Any?>)
	}

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		val events = viewModel.eventChannel
		val state = Lifecycle.State.STARTED
		ResponseMapper.launchWithDefaults(IconButtonComposables.getLifecycleScope(fragment.z()), null, null, ObserveNavigationContinuation22(fragment, state, events, null, fragment), 3)
		return Unit
	}
}
