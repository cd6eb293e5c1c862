/*
 * Composer callback that re-runs AndroidViewHost with the captured content, modifier and scope,
 * passing the captured changed flags with their lowest bit set through updateChangedFlags.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposeContentWrapper2(private val content: Function0<Unit>, private val modifier: rb0, private val scope: ComposableLambda, private val changedFlags: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AndroidViewHost(content, modifier, scope, composer, updateChangedFlags(changedFlags or 1))
    }
}
