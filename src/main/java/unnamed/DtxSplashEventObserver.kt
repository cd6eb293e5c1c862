/*
 * Turns a flow of splash events into screen changes while a view lifecycle is active. observeEvent
 * reads the lifecycle from fragment, but the collector and handler act on splashFragment.
 * repeatOnLifecycle starts a fresh collection each time that lifecycle reaches minActiveState and
 * cancels it when the lifecycle drops below that state. Each event either launches the next
 * activity, finishes the splash or shows an error message.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import com.garvavia.activities.IntroActivity
import com.garvavia.activities.RootActivity
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import kotlinx.coroutines.flow.FlowCollector

class DtxSplashEventObserver(
    val fragment: ObservingFragment,
    val minActiveState: Lifecycle.State,
    val eventFlow: Flow<SplashEvent>,
    val splashFragment: ObservingFragment
) {
    suspend fun observeEvent() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Suspends until the lifecycle is destroyed, so the calling coroutine stays busy for the
        // whole view lifetime.
        lifecycle.repeatOnLifecycle(this.minActiveState) {
            DtxSplashEventCollector(eventFlow, splashFragment).collect()
        }
    }

    class DtxSplashEventCollector(
        val eventFlow: Flow<SplashEvent>,
        val splashFragment: ObservingFragment
    ) {
        suspend fun collect() {
            this.eventFlow.collect(DtxSplashEventHandler<SplashEvent>(this.splashFragment))
        }

        class DtxSplashEventHandler<T>(val fragment: ObservingFragment) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val event = value as SplashEvent
                if (event is SplashEvent.NavigateToSignup) {
                    // Signup is the only branch that builds its own intent: it passes the start
                    // destination as an extra and then finishes the hosting activity itself.
                    val intent = Intent(this.fragment.requireActivity(), RootActivity::class.java)
                    intent.putExtra("startDestination", StartDestination.Signup)
                    this.fragment.startActivity(intent)
                    this.fragment.requireActivity().finish()
                } else if (event is SplashEvent.NavigateToVerifyAccessKey) {
                    this.fragment.startActivityAndClear(VerifyAccessKeyActivity::class.java)
                } else if (event is SplashEvent.NavigateToOnboarding) {
                    this.fragment.startActivityAndClear(this.fragment.onboardingResolver.resolve(Unit) as Class<*>)
                } else if (event is SplashEvent.NavigateToIntro) {
                    this.fragment.startActivityAndClear(IntroActivity::class.java)
                } else if (event is SplashEvent.Finish) {
                    ObservingFragment.onFinish(this.fragment)
                } else {
                    // Any event type not handled above throws rather than being ignored.
                    if (event !is SplashEvent.ShowMessage) {
                        throw NoWhenBranchMatchedException()
                    }

                    // A null binding drops the message without error.
                    this.fragment.binding?.showErrorMessage(event.message)
                }
            }
        }
    }
}
