/*
 * A coroutine continuation that keeps presentNewList's locals across suspensions and calls
 * presentNewList again with itself when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the state of presentNewList across suspensions.
class FreeformRootDragController(
    val presenter: PagingDataPresenter<Any>,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    /**
     * Records which suspension point to resume at.
     */
    var label: Int = 0

    /**
     * This field and the spilled fields below hold presentNewList's locals saved at a suspension.
     */
    var spilledPresenter: PagingDataPresenter<*>? = null

    var spilledList: List<*>? = null

    var spilledFirst: Any? = null

    var spilledSecond: Any? = null

    var spilledThird: Any? = null

    var spilledFourth: Any? = null

    var spilledFirstInt: Int = 0

    var spilledSecondInt: Int = 0

    var spilledFlag: Boolean = false

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the resumed value for presentNewList to read back.
        this.result = result.value
        // Setting the sign bit of label flags that presentNewList is resuming with this
        // continuation.
        this.label = label or Int.MIN_VALUE
        return PagingDataPresenter.presentNewList(presenter, null, 0, 0, false, null, null, null, this)
    }
}
