/*
 * Builds a paged list with pages of nine items. Each page comes from a paging source that the
 * repository creates whenever needed, and the pages are cached in viewModelScope. The cached
 * stream is set as the state once, together with a not-loading marker.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PagedListViewModel(
    context: ViewModelContext,
    repository: PagingRepository,
    val interactor: ListInteractor,
) : BaseViewModel<PagedListState>() {
    val events = MutableSharedFlow<Any>()

    init {
        val items = Pager(
            config = PagingConfig(9),
            pagingSourceFactory = { repository.pagingSource() },
        ).flow.cachedIn(viewModelScope)
        state = MutableStateFlow(StateValue(PagedListState(items), LoadingState(false)))
    }
}
