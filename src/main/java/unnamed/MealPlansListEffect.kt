/*
 * Suspend block that checks whether the meal plans list shows its last entry and, if so, calls
 * onLastItemShown. invoke builds a fresh copy through create and runs it at once. The body never
 * suspends and returns Unit directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

@DebugMetadata(
    c = "com.garvavia.discover.mealPlans.MealPlansScreenUiKt\$MealPlansList\$2\$1",
    f = "MealPlansScreenUi.kt",
    l = [],
    m = "invokeSuspend"
)
class MealPlansListEffect(
    private val listState: LazyListState,
    private val mealPlans: List<MealPlan>,
    private val onLastItemShown: () -> Unit,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as MealPlansListEffect).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MealPlansListEffect(listState, mealPlans, onLastItemShown, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()

        val lastVisibleItem =
            listState.layoutInfo.visibleItemsInfo.lastOrNull()

        // With 10 plans, the callback fires only when the last visible index is 9. An empty plan
        // list gives -1, which never matches, and with no visible items the null check skips the
        // callback.
        if (lastVisibleItem != null && lastVisibleItem.index == mealPlans.size - 1) {
            onLastItemShown()
        }

        return Unit
    }
}
