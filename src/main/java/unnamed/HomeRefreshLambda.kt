/*
 * A no-argument function object that calls refresh() on its bound receiver, which must be a
 * HomeViewModel or the cast throws.
 */
package unnamed

import com.garvavia.ui.home.HomeViewModel

class HomeRefreshLambda(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AbstractFunction1(arity, boundReceiver, owner, name, signature, flags),
    Function0<Unit> {

    override fun invoke() {
        (receiver as HomeViewModel).refresh()
    }
}
