/*
 * Keeps the suspended state of CategorizedRecipesFragment.observeEvent between suspensions. On
 * resume it records the result, sets the sign bit of label as the resume marker and calls
 * observeEvent again with this continuation and null as the second argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment

/**
 * Continuation for [CategorizedRecipesFragment.observeEvent].
 */
class ObserveEventContinuation8(@JvmField val fragment: CategorizedRecipesFragment, completion: Continuation<*>?) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return CategorizedRecipesFragment.observeEvent(fragment, null, this)
    }
}
