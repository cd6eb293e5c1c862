package unnamed

import androidx.lifecycle.ViewModelStore

/**
 * Owner of a [ViewModelStore].
 */
interface DataSourceProvider {

    /**
     * Returns the [ViewModelStore].
     */
    fun getDataSource(): ViewModelStore
}
