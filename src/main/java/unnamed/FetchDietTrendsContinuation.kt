/*
 * Suspends on the diet trends use case, invoking it with 0, and returns its result.
 */
package unnamed

import com.garvavia.ui.progress.FetchDietTrendsUseCase

suspend fun FetchDietTrendsContinuation(useCase: FetchDietTrendsUseCase) =
    useCase.invoke(0)
