package unnamed

/**
 * Hands each [PagingData] received by [LazyPagingItems] to its presenter.
 */
internal class PagingCollect1(
    private val items: LazyPagingItems<Any>,
) : suspend (PagingData<Any>) -> Unit {
    /**
     * Each emitted PagingData is handed to the presenter's runner rather than processed here.
     */
    override suspend fun invoke(data: PagingData<Any>) {
        val presenter = items.c
        presenter.runner.runExclusive(0, CollectBlock(presenter, data, null))
    }
}
