/*
 * Declares a typed data source that offers its values as a Flow and through a raw collect taking a
 * collector and continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow
interface DataSource<T> {
    fun collect(collector: Function2<*, *, *>, continuation: ContinuationImpl?): Any?

    fun getData(): Flow<T>
}
