/*
 * Declares a Flow that also exposes its items as a list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ItemsFlow<T>: Flow<T>
{
   val items: List<T>
}
