/*
 * Coroutine body that loads the current page of articles for a DiscoverViewModel, puts the page
 * into the view model's state, logs how many recommendations arrived, and passes any failure to
 * DiscoverViewModel.handleFetchFailure. It works as a state machine: label records where to
 * resume, and savedResult and savedViewModel carry values across suspensions. invoke builds a
 * fresh instance through create and starts it with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "com.garvavia.discover.home.DiscoverViewModel\$fetchArticles\$1",
    f = "DiscoverViewModel.kt",
    l = [134, 144],
    m = "invokeSuspend"
)
class FetchArticlesContinuation(
    @JvmField val viewModel: DiscoverViewModel,
    completion: Continuation<*>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the view model while the fetch is pending, then the failure value while
     * handleFetchFailure runs.
     */
    @JvmField
    var savedResult: Any? = null

    /**
     * View model handed to handleFetchFailure after a resumed fetch. It is cleared before that
     * call.
     */
    @JvmField
    var savedViewModel: DiscoverViewModel? = null

    /**
     * Resume point: 0 before the fetch, 1 after it, 2 after the failure handler. Any other value
     * throws.
     */
    @JvmField
    var label = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (create(o1 as Continuation<*>, scope) as FetchArticlesContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return FetchArticlesContinuation(viewModel, completion)
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        var result = o.raw
        val suspended = COROUTINE_SUSPENDED
        val retryTarget: DiscoverViewModel?
        val target: DiscoverViewModel
        val outcome: Any?
        when (label) {
            // First run: request the current articles.
            0 -> {
                ResultKt.throwOnFailure(result)
                retryTarget = viewModel
                target = viewModel
                // Anything thrown here, including by the fetch call, becomes a failure value
                // instead of escaping.
                outcome = try {
                    val repository = viewModel.recipeRepository
                    savedResult = viewModel
                    savedViewModel = viewModel
                    label = 1
                    result = repository.fetchArticles("current", null, this)
                    // If the repository suspends, this instance is resumed later with label 1 and
                    // the page or error as its result.
                    if (result === suspended) {
                        return suspended
                    }
                    result as ArticlesPage
                } catch (e: Throwable) {
                    ResultKt.createFailure(e)
                }
            }
            // Resumed with the articles.
            1 -> {
                retryTarget = savedViewModel
                target = savedResult as DiscoverViewModel
                // A failed resume result is rethrown and caught here, so both the start path and
                // the resume path end with either an ArticlesPage or a failure value.
                outcome = try {
                    ResultKt.throwOnFailure(result)
                    result as ArticlesPage
                } catch (e: Throwable) {
                    ResultKt.createFailure(e)
                }
            }
            // Resumed after the failure handling.
            2 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // On success the page goes into state and its size is logged. For example, 5 articles log
        // "Number of recommendations" = 5.
        if (outcome !is Result2.ResultFailure) {
            val page = outcome as ArticlesPage
            target.updateState(ArticleOpenCollector(1, page))
            val size = page.articles.size
            val analyticsTracker = target.analyticsTracker
            val properties = MapFactory2.mapOfPair(KeyValue("Number of recommendations", size))
            FallbackConfig0.logEvent(analyticsTracker.analytics as EventTracker, "Recommended content available", properties)
        }
        // label moves to 2 before the handler is called, so a resume after it lands in the case
        // that only checks its result and ends.
        if (Result2.exceptionOrNull(outcome) != null) {
            savedResult = outcome
            savedViewModel = null
            label = 2
            if (DiscoverViewModel.handleFetchFailure(retryTarget, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
