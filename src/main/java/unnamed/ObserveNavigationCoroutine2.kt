/*
 * Listens for delete-account navigation events in a coroutine tied to a fragment's view lifecycle.
 * The outer coroutine passes the view lifecycle registry, a target state and a
 * NavigationEventLauncher block to androidx.lifecycle.s.b; the launcher collects the shared flow
 * of DeleteAccountEvent, and NavigationEventCollector turns each event into a back navigation, a
 * fresh IntroActivity task or a move to data export. Both coroutine classes are two-state machines
 * keyed by label, and each invoke works on a new copy made by create, so runs never share a label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
import android.content.Intent
import androidx.fragment.app.Fragment
import com.garvavia.activities.IntroActivity
import com.garvavia.deleteAccount.DeleteAccountEvent
import com.garvavia.deleteAccount.DeleteAccountFragment
import com.garvavia.diga.R
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

@DebugMetadata(
    c = "com.garvavia.deleteAccount.DeleteAccountFragment\$observeNavigation\$\$inlined\$launchAndRepeat\$default\$1",
    f = "DeleteAccountFragment.kt",
    l = [16],
    m = "invokeSuspend"
)
internal class ObserveNavigationCoroutine2(
    private val fragment: Fragment,
    private val lifecycleState: androidx.lifecycle.Lifecycle.State,
    private val navigationFlow: MutableSharedFlow<DeleteAccountEvent>,
    completion: Continuation<Any?>?,
    private val deleteAccountFragment: DeleteAccountFragment
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first step, 1 once the suspending call has been started; any other value makes
     * invokeSuspend throw.
     */
    private var label = 0

    /**
     * The first argument is ignored by create; p2 must be a Continuation, and the new copy starts
     * with Result.success(Unit).
     */
    override fun invoke(`p1`: Any?, `p2`: Any?): Any? {
        return (create(`p2` as Continuation<*>, `p1`) as ObserveNavigationCoroutine2).invokeSuspend(Result.success(Unit))
    }

    override fun create(
        completion: Continuation<*>,
        `value`: Any?
    ): Continuation<Unit> {
        return ObserveNavigationCoroutine2(
            fragment,
            lifecycleState,
            navigationFlow,
            completion as Continuation<Any?>,
            deleteAccountFragment
        )
    }

    override fun invokeSuspend(`result`: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        val `$result` = `result`.raw
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(`$result`)
                // The lifecycle owner comes from fragment.z() and is initialized before its
                // lifecycleRegistry is read.
                val viewLifecycleOwner = fragment.z()
                viewLifecycleOwner.initialize()
                val lifecycle = viewLifecycleOwner.lifecycleRegistry
                val repeatCollector = NavigationEventLauncher(
                    navigationFlow, null,
                    deleteAccountFragment
                )
                // label moves to 1 before the call, so that after a suspension the resume lands in
                // branch 1.
                label = 1
                // Returns COROUTINE_SUSPENDED straight up when the call suspends; a direct
                // completion falls through to return Unit.
                if (androidx.lifecycle.s.b(
                        lifecycle,
                        lifecycleState,
                        repeatCollector,
                        this
                    ) === coroutineSuspended
                ) return coroutineSuspended
            }
            // Resumed after the lifecycle call finished: only a failure is rethrown, then the
            // coroutine returns Unit.
            1 -> {
                ResultKt.throwOnFailure(`$result`)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }

    @DebugMetadata(
        c = "com.garvavia.deleteAccount.DeleteAccountFragment\$observeNavigation\$\$inlined\$launchAndRepeat\$default\$1\$1",
        f = "DeleteAccountFragment.kt",
        l = [17],
        m = "invokeSuspend"
    )
    /**
     * Block handed to the lifecycle call; each run creates a fresh NavigationEventCollector and
     * collects navigationFlow with it, using the same label scheme as the outer coroutine.
     */
    internal class NavigationEventLauncher(
        private val navigationFlow: MutableSharedFlow<DeleteAccountEvent>,
        completion: Continuation<Any?>?,
        private val fragment: DeleteAccountFragment
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

        private var label = 0

        override fun invoke(`p1`: Any?, `p2`: Any?): Any? {
            return (create(`p2` as Continuation<*>, `p1`) as NavigationEventLauncher).invokeSuspend(
                Result.success(Unit)
            )
        }

        override fun create(
            completion: Continuation<*>,
            `value`: Any?
        ): Continuation<Unit> {
            return NavigationEventLauncher(
                navigationFlow,
                completion as Continuation<Any?>,
                fragment
            )
        }

        override fun invokeSuspend(`result`: Result<Any?>): Any? {
            val coroutineSuspended: Any = COROUTINE_SUSPENDED
            val `$result` = `result`.raw
            when (label) {
                0 -> {
                    ResultKt.throwOnFailure(`$result`)
                    val nonRepeatCollector =
                        NavigationEventCollector(fragment)

                    label = 1
                    // As a MutableSharedFlow, navigationFlow does not complete, so this collect
                    // ends only by suspension, cancellation or an exception.
                    if (navigationFlow.collect(nonRepeatCollector, this) === coroutineSuspended) return coroutineSuspended
                }
                1 -> {
                    ResultKt.throwOnFailure(`$result`)
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            return Unit
        }

        /**
         * Maps each DeleteAccountEvent to one navigation action through the fragment's navigator.
         */
        internal class NavigationEventCollector(private val fragment: DeleteAccountFragment) :
            FlowCollector<DeleteAccountEvent> {
            override suspend fun emit(`value`: DeleteAccountEvent) {
                // Unconfirmed pops back through the navigator's nav controller.
                if (`value` == DeleteAccountEvent.Unconfirmed) {
                    val wrapNavController = fragment.navigator.navController
                    wrapNavController.navigateBack()
                } else if (`value` == DeleteAccountEvent.LoggedOut) {
                    val context = fragment.navigator.activity
                    val intent = Intent(
                        context,
                        IntroActivity::class.java
                    )
                    // NEW_TASK with CLEAR_TASK starts IntroActivity as the root of a new task and
                    // ends the current activities, so Back cannot return to these screens.
                    intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    context.startActivity(intent)
                } else if (`value` == DeleteAccountEvent.Failed) {
                    val wrapNavController2 = fragment.navigator.navController
                    // Failed sends the user to the data export screen through a NavAction.
                    wrapNavController2.navigate(NavAction(R.id.navigateToDataExportFragment))
                } else {
                    // Any other event value throws, acting as the exhaustive-when guard.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
