package unnamed

/**
 * Owner of a [ViewModelStore].
 */
interface DataSourceProvider {

    /**
     * Returns the [ViewModelStore].
     */
    fun getDataSource(): ViewModelStore
}
