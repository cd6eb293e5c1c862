/*
 * Declares a contract that turns a shared flow of ints into a flow of sharing commands, with
 * default objects kept in QueryDefaults.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand

interface QueryFactory {
    
    
    fun fetchItems(
        items: SharedFlow<Int>
    ): Flow<SharingCommand>
    
    object QueryDefaults {
        val pageSize = SingletonPolicy(14)
        val emptyResult = LazilySharingStarted()
    }
}
