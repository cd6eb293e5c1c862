/*
 * A function reference that handles each GoalListEvent by casting its receiver to
 * GoalListViewModel. It then launches HabitsItemClickLambda with the event in that view model's
 * scope and coroutine context. A receiver of any other type fails the cast.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class GoogleFitConnectAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<GoalListEvent, Unit> {
    override fun invoke(p1: GoalListEvent) {
        val go = receiver as GoalListViewModel
        CoroutineRunner.launchWithDefaults(go.viewModelScope(), go.coroutineContext, null, 
            HabitsItemClickLambda(p1, go, null), 2)
    }
}
